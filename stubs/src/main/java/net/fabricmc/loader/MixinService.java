// The stand-in loader's Mixin service: it reads class bytes as resources and never loads them.
// Properties is the global property service that Mixin needs to start.
package net.fabricmc.loader;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.launch.platform.container.ContainerHandleVirtual;
import org.spongepowered.asm.launch.platform.container.IContainerHandle;
import org.spongepowered.asm.logging.ILogger;
import org.spongepowered.asm.logging.LoggerAdapterConsole;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.mixin.transformer.IMixinTransformerFactory;
import org.spongepowered.asm.service.IClassBytecodeProvider;
import org.spongepowered.asm.service.IClassProvider;
import org.spongepowered.asm.service.IClassTracker;
import org.spongepowered.asm.service.IGlobalPropertyService;
import org.spongepowered.asm.service.IMixinAuditTrail;
import org.spongepowered.asm.service.IPropertyKey;
import org.spongepowered.asm.service.ITransformerProvider;
import org.spongepowered.asm.service.MixinServiceAbstract;
import org.spongepowered.asm.util.IConsumer;

public class MixinService extends MixinServiceAbstract implements IClassProvider, IClassBytecodeProvider {
    static IConsumer<MixinEnvironment.Phase> phaseConsumer;
    private static MixinService instance;

    public MixinService() {
        instance = this;
    }

    static IMixinTransformer transformer() {
        return (IMixinTransformer) instance.getInternal(IMixinTransformerFactory.class).createTransformer();
    }

    @Override
    public void wire(MixinEnvironment.Phase phase, IConsumer<MixinEnvironment.Phase> phaseConsumer) {
        super.wire(phase, phaseConsumer);
        MixinService.phaseConsumer = phaseConsumer;
    }

    @Override
    protected ILogger createLogger(String name) {
        return new LoggerAdapterConsole(name);
    }

    public String getName() {
        return "StandInLoader";
    }

    public boolean isValid() {
        return true;
    }

    public IClassProvider getClassProvider() {
        return this;
    }

    public IClassBytecodeProvider getBytecodeProvider() {
        return this;
    }

    public ITransformerProvider getTransformerProvider() {
        return null;
    }

    public IClassTracker getClassTracker() {
        return null;
    }

    public IMixinAuditTrail getAuditTrail() {
        return null;
    }

    public Collection<String> getPlatformAgents() {
        return List.of();
    }

    public IContainerHandle getPrimaryContainer() {
        return new ContainerHandleVirtual(getName());
    }

    public InputStream getResourceAsStream(String name) {
        return ClassLoader.getSystemResourceAsStream(name);
    }

    public URL[] getClassPath() {
        return new URL[0];
    }

    public Class<?> findClass(String name) throws ClassNotFoundException {
        return findClass(name, true);
    }

    public Class<?> findClass(String name, boolean initialize) throws ClassNotFoundException {
        return Class.forName(name, initialize, ClassLoader.getSystemClassLoader());
    }

    public Class<?> findAgentClass(String name, boolean initialize) throws ClassNotFoundException {
        return findClass(name, initialize);
    }

    public ClassNode getClassNode(String name) throws ClassNotFoundException, IOException {
        return getClassNode(name, true, 0);
    }

    public ClassNode getClassNode(String name, boolean runTransformers) throws ClassNotFoundException, IOException {
        return getClassNode(name, runTransformers, 0);
    }

    /**
     * runTransformers is ignored, and the node always comes from the class file as found on the
     * class path. Mixin's IClassBytecodeProvider instead asks for transformers to run when that
     * flag is true.
     */
    public ClassNode getClassNode(String name, boolean runTransformers, int readerFlags) throws ClassNotFoundException, IOException {
        try (InputStream in = getResourceAsStream(name.replace('.', '/') + ".class")) {
            if (in == null) throw new ClassNotFoundException(name);
            ClassNode node = new ClassNode();
            new ClassReader(in).accept(node, readerFlags);
            return node;
        }
    }

    public static class Properties implements IGlobalPropertyService {
        private final Map<IPropertyKey, Object> values = new HashMap<>();

        record Key(String name) implements IPropertyKey {}

        public IPropertyKey resolveKey(String name) {
            return new Key(name);
        }

        public <T> T getProperty(IPropertyKey key) {
            return (T) values.get(key);
        }

        public void setProperty(IPropertyKey key, Object value) {
            values.put(key, value);
        }

        public <T> T getProperty(IPropertyKey key, T defaultValue) {
            return (T) values.getOrDefault(key, defaultValue);
        }

        public String getPropertyString(IPropertyKey key, String defaultValue) {
            return String.valueOf(values.getOrDefault(key, defaultValue));
        }
    }
}

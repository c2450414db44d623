// Stand-in for Fabric Loader, run as a -javaagent. It reads every fabric.mod.json on the class
// path, boots Mixin with the configs that they name and passes the game's classes, and those of
// each config's mixin package, through Mixin's transformer as they load. The game asks it for
// entrypoints.
package net.fabricmc.loader;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.ProtectionDomain;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

public final class StandInLoader {
    public static void premain(String args, Instrumentation instrumentation) {
        MixinBootstrap.init();
        MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
        List<String> packages = new ArrayList<>(List.of("net/minecraft/"));
        for (String config : strings(mods(), "mixins")) {
            Mixins.addConfiguration(config);
            JsonObject json = read(ClassLoader.getSystemResource(config));
            // Each mixins entry must be a string here. fabric.mod.json also allows an object with
            // config and environment, which Fabric Loader reads but getAsString rejects.
            packages.add(json.get("package").getAsString().replace('.', '/') + "/");
        }
        MixinService.phaseConsumer.accept(MixinEnvironment.Phase.DEFAULT);
        IMixinTransformer transformer = MixinService.transformer();
        instrumentation.addTransformer(new ClassFileTransformer() {
            @Override
            public byte[] transform(ClassLoader loader, String name, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
                if (name == null || packages.stream().noneMatch(name::startsWith)) return null;
                try {
                    return transformer.transformClassBytes(name.replace('/', '.'), name.replace('/', '.'), bytes);
                } catch (Throwable error) {
                    // The JVM would swallow this and load the class untransformed.
                    error.printStackTrace();
                    Runtime.getRuntime().halt(1);
                    return null;
                }
            }
        });
    }

    public static <T> List<T> entrypoints(String key, Class<T> type) {
        List<T> entrypoints = new ArrayList<>();
        for (JsonObject mod : mods()) {
            if (!mod.has("entrypoints")) continue;
            for (String name : strings(List.of(mod.getAsJsonObject("entrypoints")), key)) {
                try {
                    // Each value must name a class with a no-argument constructor. Fabric Loader
                    // also accepts adapter objects and Class::member references.
                    entrypoints.add(type.cast(Class.forName(name).getDeclaredConstructor().newInstance()));
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("Cannot create entrypoint " + name, e);
                }
            }
        }
        return entrypoints;
    }

    private static List<String> strings(List<JsonObject> objects, String key) {
        List<String> values = new ArrayList<>();
        for (JsonObject object : objects) {
            if (object.has(key)) for (JsonElement value : object.getAsJsonArray(key)) values.add(value.getAsString());
        }
        return values;
    }

    private static List<JsonObject> mods() {
        List<JsonObject> mods = new ArrayList<>();
        try {
            for (URL url : Collections.list(ClassLoader.getSystemResources("fabric.mod.json"))) mods.add(read(url));
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        return mods;
    }

    private static JsonObject read(URL url) {
        try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        } catch (java.io.IOException e) {
            throw new IllegalStateException("Cannot read " + url, e);
        }
    }
}

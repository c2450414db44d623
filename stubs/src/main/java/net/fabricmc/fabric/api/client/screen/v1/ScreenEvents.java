// Stand-in for Fabric API's ScreenEvents: after-init for every screen, after-render per screen.
package net.fabricmc.fabric.api.client.screen.v1;

import java.util.Map;
import java.util.WeakHashMap;
import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_437;

public final class ScreenEvents {
    public static final Event<AfterInit> AFTER_INIT = new Event<>();
    /**
     * Never reset, so listeners pile up across re-inits, unlike Fabric API, which renews screen
     * events each init.
     */
    private static final Map<class_437, Event<AfterRender>> AFTER_RENDER = new WeakHashMap<>();

    public static Event<AfterRender> afterRender(class_437 screen) {
        return AFTER_RENDER.computeIfAbsent(screen, s -> new Event<>());
    }

    public interface AfterInit {
        void afterInit(class_310 client, class_437 screen, int scaledWidth, int scaledHeight);
    }

    public interface AfterRender {
        void afterRender(class_437 screen, class_332 context, int mouseX, int mouseY, float tickDelta);
    }
}

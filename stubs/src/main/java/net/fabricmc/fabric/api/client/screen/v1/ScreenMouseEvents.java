// Stand-in for Fabric API's ScreenMouseEvents: after-click listeners per screen.
package net.fabricmc.fabric.api.client.screen.v1;

import java.util.Map;
import java.util.WeakHashMap;
import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_11909;
import net.minecraft.class_437;

public final class ScreenMouseEvents {
    /**
     * Never reset on re-init, unlike Fabric API, which renews screen events each init.
     */
    private static final Map<class_437, Event<AfterMouseClick>> AFTER_CLICK = new WeakHashMap<>();

    public static Event<AfterMouseClick> afterMouseClick(class_437 screen) {
        return AFTER_CLICK.computeIfAbsent(screen, s -> new Event<>());
    }

    public interface AfterMouseClick {
        boolean afterMouseClick(class_437 screen, class_11909 click, boolean consumed);
    }
}

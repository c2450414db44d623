// Stand-in for Minecraft's client. Created once, it does the loader's other part: it creates each
// `client` entrypoint that a fabric.mod.json names and calls it. It holds the current screen,
// initialising each new one at a scaled 640x360, and runs queued tasks on the client thread.
package net.minecraft;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;
import net.fabricmc.loader.StandInLoader;

public class class_310 implements Executor {
    private static class_310 instance;
    public final class_327 field_1772 = new class_327();
    public class_437 field_1755;
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();

    public class_310() {
        instance = this;
        StandInLoader.entrypoints("client", ClientModInitializer.class).forEach(ClientModInitializer::onInitializeClient);
    }

    public static class_310 method_1551() {
        return instance;
    }

    @Override
    public void execute(Runnable task) {
        tasks.add(task);
    }

    public void runTasks() {
        for (Runnable task; (task = tasks.poll()) != null; ) task.run();
    }

    public void method_1507(class_437 screen) {
        field_1755 = screen;
        if (screen == null) return;
        System.out.println("screen " + screen.getClass().getSimpleName());
        screen.method_25423(this, 640, 360);
        for (ScreenEvents.AfterInit listener : ScreenEvents.AFTER_INIT.listeners) listener.afterInit(this, screen, 640, 360);
    }
}

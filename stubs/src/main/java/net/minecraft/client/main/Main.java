// Stand-in for the game's main class: the client, driven by input lines on standard input, and the
// stand-in server, which sends the emoji list on rome:emoji_sync.
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HexFormat;
import java.util.List;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;
import net.fabricmc.fabric.api.client.screen.v1.ScreenMouseEvents;
import net.minecraft.class_11909;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_408;
import net.minecraft.class_437;

public class Main {
    public static final class_2960 CHANNEL = class_2960.method_60655("rome", "emoji_sync");
    private static final class_310 CLIENT = new class_310();
    private static final String USAGE =
            "usage: sync FILE N | send HEX | chat [TEXT] | type TEXT | key NAME | click X Y | scroll X Y N | render [X Y]";

    /**
     * Unlike the game's Main, which parses launch options and starts the client, this ignores its
     * arguments and runs commands read line by line from standard input.
     */
    public static void main(String[] args) throws IOException {
        System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) exec(line);
    }

    /** Runs one input line, then the tasks queued for the client thread. */
    public static void exec(String line) throws IOException {
        if (line.isBlank() || line.startsWith("#")) return;
        String[] words = line.split(" ", 2);
        String rest = words.length > 1 ? words[1] : "";
        String[] args = rest.split(" ");
        class_437 screen = CLIENT.field_1755;
        if (screen == null && List.of("type", "key", "click", "scroll", "render").contains(words[0])) {
            System.out.println("no screen is open");
            return;
        }
        switch (words[0]) {
            case "sync" -> sync(Files.readAllLines(Path.of(args[0]), StandardCharsets.UTF_8), Integer.parseInt(args[1]));
            case "send" -> ClientPlayNetworking.receive(CHANNEL, HexFormat.of().parseHex(rest));
            case "chat" -> CLIENT.method_1507(new class_408(rest, false));
            case "type" -> rest.chars().forEach(c -> CLIENT.field_1755.method_25400((char) c));
            case "key" -> screen.method_25404(rest);
            case "click" -> {
                class_11909 click = new class_11909(Double.parseDouble(args[0]), Double.parseDouble(args[1]));
                boolean consumed = screen.method_25402(click, false);
                for (ScreenMouseEvents.AfterMouseClick listener : ScreenMouseEvents.afterMouseClick(screen).listeners) {
                    consumed = listener.afterMouseClick(screen, click, consumed);
                }
            }
            case "scroll" -> screen.method_25401(Double.parseDouble(args[0]), Double.parseDouble(args[1]), 0, Double.parseDouble(args[2]));
            case "render" -> {
                int x = args.length > 1 ? Integer.parseInt(args[0]) : -1, y = args.length > 1 ? Integer.parseInt(args[1]) : -1;
                class_332 context = new class_332();
                System.out.println("frame " + screen.getClass().getSimpleName());
                screen.method_25394(context, x, y, 0);
                for (ScreenEvents.AfterRender listener : ScreenEvents.afterRender(screen).listeners) listener.afterRender(screen, context, x, y, 0);
            }
            default -> System.out.println(USAGE);
        }
        // Queued client tasks run once after each input line here, while the game runs them
        // repeatedly in its main loop.
        CLIENT.runTasks();
    }

    /** The stand-in server: sends tab-separated lines (category, name, glyph, font key) as `chunks` chunks, index 0 first. */
    static void sync(List<String> lines, int chunks) throws IOException {
        List<String[]> rows = lines.stream().filter(l -> !l.isEmpty()).map(l -> l.split("\t", -1)).toList();
        int size = (rows.size() + chunks - 1) / chunks;
        for (int i = 0; i < chunks; i++) {
            List<String[]> part = rows.subList(Math.min(rows.size(), i * size), Math.min(rows.size(), (i + 1) * size));
            ClientPlayNetworking.receive(CHANNEL, chunk(part, i, chunks));
        }
    }

    /** One type-1 packet: entry count, chunk index and chunk total, then four strings an entry. */
    public static byte[] chunk(List<String[]> entries, int index, int total) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeByte(1);
        out.writeInt(entries.size());
        out.writeInt(index);
        out.writeInt(total);
        for (String[] entry : entries) for (int i = 0; i < 4; i++) out.writeUTF(entry[i]);
        return bytes.toByteArray();
    }
}

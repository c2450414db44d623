package com.taltevik.romeclient

import java.io.ByteArrayOutputStream
import java.io.PrintStream
import java.util.HexFormat
import net.minecraft.client.main.Main

/** Feeds input lines to the stand-in client, as a user types them, and returns what it printed. */
fun client(vararg lines: String): String {
    val printed = ByteArrayOutputStream()
    val console = System.out
    System.setOut(PrintStream(printed, true, Charsets.UTF_8))
    try {
        lines.forEach(Main::exec)
    } finally {
        System.setOut(console)
    }
    return printed.toString(Charsets.UTF_8)
}

/** A `send` line with the stand-in server's chunk packet; each row is "category|name|glyph|font key". */
fun chunk(index: Int, total: Int, rows: List<String>) =
    "send " + HexFormat.of().formatHex(Main.chunk(rows.map { it.split("|").toTypedArray() }, index, total))

fun chunk(index: Int, total: Int, vararg rows: String) = chunk(index, total, rows.toList())

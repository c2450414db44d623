// Stand-in for Minecraft's ChatScreen: a focused chat field with its suggestor. Enter sends the
// line and Escape closes the screen.
package net.minecraft;

public class class_408 extends class_437 {
    private final String field_18973;
    protected class_342 field_2382;
    private class_4717 field_21616;

    public class_408(String text, boolean draft) {
        super(class_2561.method_43470("Chat"));
        field_18973 = text;
    }

    @Override
    protected void method_25426() {
        field_2382 = new class_342(field_22793, 4, field_22790 - 12, field_22789 - 4, 12, class_2561.method_43470("Chat"));
        field_2382.method_1880(256);
        field_2382.method_1852(field_18973);
        field_2382.method_1863(text -> field_21616.method_23934());
        method_25395(method_37063(field_2382));
        field_21616 = new class_4717(field_2382, false);
        field_21616.method_23934();
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        super.method_25394(context, mouseX, mouseY, delta);
        field_21616.method_23922(context);
    }

    @Override
    public boolean method_25404(String key) {
        if (field_21616.method_23924(key)) return true;
        if (!key.equals("enter") && !key.equals("escape")) return super.method_25404(key);
        // Enter only prints the line to standard output here, while Minecraft's ChatScreen sends
        // it as a chat message or command.
        if (key.equals("enter")) System.out.println("sent: " + field_2382.method_1882());
        field_22787.method_1507(null);
        return true;
    }
}

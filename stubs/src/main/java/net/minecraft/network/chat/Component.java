// Stand-in for Minecraft 1.21.1, not the real API: plain text only, no style is kept.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

public class Component {
    private String text;

    private Component(String text) { this.text = text; }

    public static Component literal(String text) { return new Component(text); }

    /**
     * The format is ignored here, unlike the real method.
     */
    public Component withStyle(ChatFormatting format) { return this; }

    public Component append(Component sibling) {
        text += sibling.text;
        return this;
    }

    public Component copy() { return literal(text); }

    public String getString() { return text; }
}

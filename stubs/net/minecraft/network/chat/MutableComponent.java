// Stand-in for Minecraft's MutableComponent: chat text that can be appended to; the console draws no styles.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

public class MutableComponent implements Component {
    private final StringBuilder text;

    MutableComponent(String text) {
        this.text = new StringBuilder(text);
    }

    public MutableComponent append(Component component) {
        text.append(component.getString());
        return this;
    }

    /**
     * The style is ignored here, unlike in Minecraft.
     */
    public MutableComponent withStyle(ChatFormatting style) {
        return this;
    }

    @Override
    public String getString() {
        return text.toString();
    }
}

// Stand-in for Minecraft's text component: a translation key, its arguments and a colour.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;
import net.minecraft.locale.Language;

public class Component {
    private final String key;
    private final Object[] args;
    private ChatFormatting style;

    private Component(String key, Object[] args) {
        this.key = key;
        this.args = args;
    }

    public static Component m_237110_(String key, Object... args) { return new Component(key, args); }

    public Component m_130940_(ChatFormatting style) {
        this.style = style;
        return this;
    }

    /**
     * Returns the one colour set, where Minecraft returns a whole Style.
     */
    public ChatFormatting getStyle() { return style; }

    public String getString() { return String.format(Language.getOrDefault(key), args); }
}

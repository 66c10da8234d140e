// Stand-in for Minecraft's GuiGraphics: keeps everything drawn, with its colour, so a run can read
// the screen.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;

public class GuiGraphics {
    public final List<Drawn> drawn = new ArrayList<>();
    private final int width;

    /** One thing drawn: a "fill", an "outline" or a "text". */
    public record Drawn(String kind, String text, int x, int y, int width, int height, int color) {
    }

    public GuiGraphics(int width) {
        this.width = width;
    }

    public int guiWidth() {
        return width;
    }

    public void fill(int x1, int y1, int x2, int y2, int color) {
        drawn.add(new Drawn("fill", null, x1, y1, x2 - x1, y2 - y1, color));
    }

    public void renderOutline(int x, int y, int width, int height, int color) {
        drawn.add(new Drawn("outline", null, x, y, width, height, color));
    }

    public int drawString(Font font, String text, int x, int y, int color, boolean dropShadow) {
        drawn.add(new Drawn("text", text, x, y, font.width(text), 9, color));
        return x + font.width(text);
    }

    public void drawCenteredString(Font font, Component text, int x, int y, int color) {
        drawString(font, text.getString(), x - font.width(text.getString()) / 2, y, color, true);
    }
}

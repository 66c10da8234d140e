// Stand-in for Minecraft's EditBox: a one-line text field; typed characters go to its end up to
// its maximum length, and Backspace takes the last one away.
package net.minecraft.client.gui.components;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public class EditBox extends AbstractWidget {
    private static final int KEY_BACKSPACE = 259;
    private String value = "";
    private int maxLength = 32;

    public EditBox(Font font, int x, int y, int width, int height, Component message) {
        super(x, y, width, height, message);
    }

    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
    }

    public void setValue(String value) {
        this.value = value.length() > maxLength ? value.substring(0, maxLength) : value;
    }

    public String getValue() {
        return value;
    }

    @Override
    public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
        if (keyCode != KEY_BACKSPACE || value.isEmpty()) {
            return false;
        }
        value = value.substring(0, value.length() - 1);
        return true;
    }

    /**
     * Any character is appended, and false is returned once the box is full; Minecraft inserts
     * only allowed chat characters, at the cursor, and returns true for them even when full.
     */
    @Override
    public boolean charTyped(char character, int modifiers) {
        if (value.length() >= maxLength) {
            return false;
        }
        value += character;
        return true;
    }

    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        graphics.renderOutline(getX(), getY(), width, height, 0xffa0a0a0);
        graphics.drawString(Minecraft.getInstance().font, value, getX() + 4, getY() + 6, 0xffe0e0e0, true);
    }
}

// Stand-in for Minecraft's Gui: the in-game HUD, drawn each frame; the game's own layers are left out.
package net.minecraft.client.gui;

import net.minecraft.client.DeltaTracker;

public class Gui {
    public void render(GuiGraphics graphics, DeltaTracker deltaTracker) {
    }
}

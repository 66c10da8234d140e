// Stand-in for Minecraft's GameType: the game modes the mod tells apart.
package net.minecraft.world.level;

public enum GameType {
    SURVIVAL,
    CREATIVE;

    public boolean isSurvival() {
        return this == SURVIVAL;
    }
}

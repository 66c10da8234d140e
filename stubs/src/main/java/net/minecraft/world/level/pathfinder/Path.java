// Stand-in for Minecraft's Path: here every entity can be reached in a straight line.
package net.minecraft.world.level.pathfinder;

public final class Path {
}

// Stand-in for Minecraft's RandomSource: only handed on, never drawn from here.
package net.minecraft.util;

public interface RandomSource {
}

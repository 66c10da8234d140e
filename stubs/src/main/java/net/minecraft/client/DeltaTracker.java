// Stand-in for Minecraft's DeltaTracker: the time since the last frame, in ticks.
package net.minecraft.client;

@FunctionalInterface
public interface DeltaTracker {
    DeltaTracker ONE = () -> 1.0F;

    float getRealtimeDeltaTicks();
}

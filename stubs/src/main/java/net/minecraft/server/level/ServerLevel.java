// Stand-in for Minecraft's ServerLevel: a tick adds one to each entity's tickCount, then ticks it.
package net.minecraft.server.level;

import java.util.List;

import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
    @Override
    public boolean isClientSide() {
        return false;
    }

    public void tick() {
        for (Entity entity : List.copyOf(entities)) {
            if (entity.isAlive()) {
                entity.tickCount++;
                entity.tick();
            }
        }
        entities.removeIf(entity -> !entity.isAlive());
    }

    /**
     * Returns count here and only records a line of text; the game's ServerLevel sends the
     * particles and returns how many players they went to.
     */
    public int sendParticles(SimpleParticleType type, double x, double y, double z, int count, double xDist, double yDist, double zDist, double speed) {
        effects.add("particles " + type.name() + " " + count);
        return count;
    }
}

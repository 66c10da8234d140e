// Stand-in for Minecraft's PathNavigation: a path to anything, walked in a straight line at the
// given speed in blocks a tick.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.pathfinder.Path;
import net.minecraft.world.phys.Vec3;

public class PathNavigation {
    private final Mob mob;
    private Vec3 target;
    private double speed;

    public PathNavigation(Mob mob) {
        this.mob = mob;
    }

    public Path createPath(Entity entity, int accuracy) {
        return new Path();
    }

    public boolean moveTo(Entity entity, double speed) {
        // Always succeeds and aims straight at the entity's current spot; the game pathfinds
        // around blocks and can fail.
        this.target = entity.position();
        this.speed = speed;
        return true;
    }

    public boolean isDone() {
        return target == null;
    }

    public void stop() {
        target = null;
    }

    public void tick() {
        if (target == null) {
            return;
        }
        Vec3 toTarget = target.subtract(mob.position());
        Vec3 next = toTarget.length() <= speed ? target : mob.position().add(toTarget.scale(speed / toTarget.length()));
        mob.setPos(next.x(), next.y(), next.z());
        if (next.equals(target)) {
            target = null;
        }
    }
}

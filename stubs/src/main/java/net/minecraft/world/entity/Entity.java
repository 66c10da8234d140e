// Stand-in for Minecraft's Entity: id, position, rotation, a box from its type's size, a tick
// count, and its custom name kept in synched data under the same private keys as the game's.
package net.minecraft.world.entity;

import java.util.Optional;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {
    private static final AtomicInteger ENTITY_COUNTER = new AtomicInteger();
    private static final EntityDataAccessor<Optional<Component>> DATA_CUSTOM_NAME = new EntityDataAccessor<>(2);
    private static final EntityDataAccessor<Boolean> DATA_CUSTOM_NAME_VISIBLE = new EntityDataAccessor<>(3);

    public int tickCount;
    protected final SynchedEntityData entityData = new SynchedEntityData();
    private final EntityType<?> type;
    private final Level level;
    private final UUID uuid = UUID.randomUUID();
    private final int id = ENTITY_COUNTER.incrementAndGet();
    private Vec3 position = Vec3.ZERO;
    private float xRot;
    private float yRot;
    private boolean removed;
    private boolean shiftKeyDown;

    protected Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        entityData.set(DATA_CUSTOM_NAME, Optional.empty());
        entityData.set(DATA_CUSTOM_NAME_VISIBLE, false);
    }

    public void tick() {
    }

    public int getId() {
        return id;
    }

    public UUID getUUID() {
        return uuid;
    }

    public EntityType<?> getType() {
        return type;
    }

    public Level level() {
        return level;
    }

    public SynchedEntityData getEntityData() {
        return entityData;
    }

    public boolean isAlive() {
        return !removed;
    }

    public void discard() {
        removed = true;
    }

    public Vec3 position() {
        return position;
    }

    public void setPos(double x, double y, double z) {
        position = new Vec3(x, y, z);
    }

    public void setXRot(float xRot) {
        this.xRot = xRot;
    }

    public void setYRot(float yRot) {
        this.yRot = yRot;
    }

    public AABB getBoundingBox() {
        double half = type.width / 2.0;
        return new AABB(position.x() - half, position.y(), position.z() - half, position.x() + half, position.y() + type.height, position.z() + half);
    }

    public Vec3 getEyePosition() {
        // Eye height is 0.85 of the box height for every type here, so a player's eyes sit at 1.53
        // rather than the game's 1.62.
        return position.add(new Vec3(0, type.height * 0.85, 0));
    }

    /** The unit vector for the rotation, in degrees: yaw 0 faces +z, pitch 90 faces down. */
    public Vec3 getLookAngle() {
        double pitch = Math.toRadians(xRot);
        double yaw = Math.toRadians(-yRot);
        return new Vec3(Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
    }

    public float getPickRadius() {
        return 0.0F;
    }

    public double distanceToSqr(Entity other) {
        return position.distanceToSqr(other.position);
    }

    public Component getCustomName() {
        return entityData.get(DATA_CUSTOM_NAME).orElse(null);
    }

    public void setCustomName(Component name) {
        entityData.set(DATA_CUSTOM_NAME, Optional.ofNullable(name));
    }

    public boolean isCustomNameVisible() {
        return entityData.get(DATA_CUSTOM_NAME_VISIBLE);
    }

    public void setCustomNameVisible(boolean visible) {
        entityData.set(DATA_CUSTOM_NAME_VISIBLE, visible);
    }

    public boolean isShiftKeyDown() {
        return shiftKeyDown;
    }

    public void setShiftKeyDown(boolean shiftKeyDown) {
        this.shiftKeyDown = shiftKeyDown;
    }

    /** The first block that is not air along the look ray, or a miss at its end. */
    public HitResult pick(double distance, float partialTicks, boolean fluids) {
        // partialTicks and fluids are ignored here; the game interpolates the eye and look for
        // partialTicks and lets fluids stop the ray when asked.
        Vec3 eye = getEyePosition();
        Vec3 look = getLookAngle();
        Vec3 end = eye.add(look.scale(distance));
        for (double step = 0; step <= distance; step += 0.01) {
            Vec3 point = eye.add(look.scale(step));
            BlockPos pos = new BlockPos((int) Math.floor(point.x()), (int) Math.floor(point.y()), (int) Math.floor(point.z()));
            if (!level.getBlockState(pos).isAir()) {
                return new BlockHitResult(new AABB(pos).clip(eye, end).orElse(point), pos, false);
            }
        }
        // A miss carries a null block position here; the game's miss gives the block that contains
        // the ray's end.
        return new BlockHitResult(end, null, true);
    }
}

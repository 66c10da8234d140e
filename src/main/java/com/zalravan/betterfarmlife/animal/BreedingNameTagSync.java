/*
 * Shows each player a breeding status line for the animal they are looking at (love time, growth,
 * cooldown and chicken egg timer). It does this by sending that player alone a custom-name update
 * for the animal. update finds the looked-at animal, builds the message and sends a packet only
 * when the target or text changes, recording the target per player UUID. Whenever the target is
 * lost, filtered out or changes, the previous animal's real name is sent back. clear undoes the
 * tag for a player and drops the record.
 */
package com.zalravan.betterfarmlife.animal;

import com.zalravan.betterfarmlife.BetterFarmlifeConfig;
import com.zalravan.betterfarmlife.mixin.EntityDataAccessorsMixin;
import com.zalravan.betterfarmlife.ui.HudMessageCodec;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundSetEntityDataPacket;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.animal.Chicken;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.entity.EntityTypeTest;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public final class BreedingNameTagSync {
    /**
     * Maps each player UUID to the animal currently showing a status tag and its unencoded text;
     * an entry exists only while a tag has been sent and not yet restored.
     */
    private static final Map<UUID, ActiveTag> ACTIVE_TAG_BY_PLAYER = new HashMap<>();

    private BreedingNameTagSync() {
    }

    public static void update(ServerPlayer player) {
        if (!BetterFarmlifeConfig.enableBreedingCooldownDisplay) {
            clear(player);
            return;
        }

        Animal target = findLookedAtAnimal(player);
        ActiveTag previous = ACTIVE_TAG_BY_PLAYER.get(player.getUUID());
        if (target == null) {
            if (previous != null) {
                restorePrevious(player, previous);
                ACTIVE_TAG_BY_PLAYER.remove(player.getUUID());
            }
            return;
        }

        // With the food-in-hand option on, a tag is shown only while either hand holds food
        // accepted for this animal.
        if (BetterFarmlifeConfig.cooldownDisplayRequiresFoodInHand
                && !playerHoldingFoodFor(player, target)) {
            restorePrevious(player, previous);
            ACTIVE_TAG_BY_PLAYER.remove(player.getUUID());
            return;
        }

        Optional<String> message = messageFor(target);
        if (message.isEmpty()) {
            restorePrevious(player, previous);
            ACTIVE_TAG_BY_PLAYER.remove(player.getUUID());
            return;
        }

        String messageText = message.get();
        // Sending only on a new target or changed text avoids a packet on every call; the old
        // animal is restored before the new one is tagged.
        if (previous == null || previous.entityId != target.getId()) {
            restorePrevious(player, previous);
            sendNameTag(player, target, Component.literal(HudMessageCodec.encode(messageText)), false);
        } else if (!previous.message.equals(messageText)) {
            sendNameTag(player, target, Component.literal(HudMessageCodec.encode(messageText)), false);
        }

        ACTIVE_TAG_BY_PLAYER.put(player.getUUID(), new ActiveTag(target.getId(), messageText));
    }

    public static void clear(ServerPlayer player) {
        ActiveTag activeTag = ACTIVE_TAG_BY_PLAYER.remove(player.getUUID());
        if (activeTag == null) {
            return;
        }

        restorePrevious(player, activeTag);
    }

    private static Animal findLookedAtAnimal(ServerPlayer player) {
        double radius = BetterFarmlifeConfig.animalFoodSearchRadius;
        Vec3 eye = player.getEyePosition();
        Vec3 look = player.getLookAngle();
        Vec3 end = eye.add(look.scale(radius));
        // Starts at the radius squared (64 for a radius of 8) and is cut to the block-hit
        // distance, so animals behind a block are not chosen.
        double closestDistance = radius * radius;
        HitResult blockHit = player.pick(radius, 0.0F, false);
        if (blockHit.getType() != HitResult.Type.MISS) {
            closestDistance = blockHit.getLocation().distanceToSqr(eye);
        }

        // Covers the look ray plus a one-block margin, so entities near the ray become candidates
        // before the exact clip test.
        AABB searchBox = player.getBoundingBox()
                .expandTowards(look.scale(radius))
                .inflate(1.0);
        List<Animal> animals = player.level().getEntities(
                EntityTypeTest.forClass(Animal.class),
                searchBox,
                animal -> animal.isAlive() && VanillaFoodRules.isSupportedAnimal(animal)
        );

        Animal closest = null;
        for (Animal animal : animals) {
            // The pick box is widened by the entity's pick radius plus 0.25, and an eye inside the
            // box counts as a hit at distance zero.
            AABB pickBox = animal.getBoundingBox().inflate(animal.getPickRadius() + 0.25);
            Optional<Vec3> hit = pickBox.clip(eye, end);
            if (pickBox.contains(eye)) {
                hit = Optional.of(eye);
            }
            if (hit.isEmpty()) {
                continue;
            }

            double distance = eye.distanceToSqr(hit.get());
            if (distance < closestDistance) {
                closestDistance = distance;
                closest = animal;
            }
        }

        return closest;
    }

    /**
     * Love time takes priority over growth, which takes priority over cooldown; a negative age
     * means growing and a positive one means cooldown. Any egg line is appended after a newline.
     * With no primary line, the egg line alone is returned, or an empty result if there is none.
     */
    private static Optional<String> messageFor(Animal animal) {
        String primary = null;
        if (animal.isInLove()) {
            primary = "In love " + seconds(animal.getInLoveTime());
        }

        int age = animal.getAge();
        if (primary == null && age < 0) {
            primary = "Growing " + seconds(-age);
        }

        if (primary == null && age > 0) {
            primary = "Cooldown " + seconds(age);
        }

        Optional<String> egg = eggMessage(animal);
        if (primary == null) {
            return egg;
        }

        if (egg.isPresent()) {
            return Optional.of(primary + "\n" + egg.get());
        }

        return Optional.of(primary);
    }

    private static Optional<String> eggMessage(Animal animal) {
        // Only adult chickens that are not jockeys get an egg line, and only while the egg timer
        // option is on.
        if (!BetterFarmlifeConfig.enableChickenEggTimer
                || !(animal instanceof Chicken chicken)
                || chicken.isChickenJockey()
                || chicken.isBaby()) {
            return Optional.empty();
        }

        return Optional.of("Egg " + seconds(chicken.eggTime));
    }

    private static boolean playerHoldingFoodFor(ServerPlayer player, Animal animal) {
        ItemStack mainHand = player.getMainHandItem();
        ItemStack offHand = player.getOffhandItem();
        return VanillaFoodRules.isValidFoodForAnimal(animal, mainHand)
                || VanillaFoodRules.isValidFoodForAnimal(animal, offHand);
    }

    private static void sendNameTag(ServerPlayer player, Entity entity, Component name, boolean visible) {
        sendEntityData(player, entity, Optional.of(name), visible);
    }

    private static void restorePrevious(ServerPlayer player, ActiveTag activeTag) {
        if (activeTag == null) {
            return;
        }

        // The old animal is looked up by id in the player's current level; if it is gone, nothing
        // is sent.
        Entity entity = player.level().getEntity(activeTag.entityId);
        if (entity != null) {
            restoreNameTag(player, entity);
        }
    }

    /**
     * Sends the entity's real custom name and visibility flag, undoing the status tag on that
     * player's client.
     */
    private static void restoreNameTag(ServerPlayer player, Entity entity) {
        sendEntityData(
                player,
                entity,
                Optional.ofNullable(entity.getCustomName()),
                entity.isCustomNameVisible()
        );
    }

    // Sends the name data only to this player; the entity's real name on the server is left untouched.
    private static void sendEntityData(ServerPlayer player, Entity entity, Optional<Component> name, boolean visible) {
        List<SynchedEntityData.DataValue<?>> values = new ArrayList<>(2);
        values.add(SynchedEntityData.DataValue.create(EntityDataAccessorsMixin.betterfarmlife$customName(), name));
        values.add(SynchedEntityData.DataValue.create(EntityDataAccessorsMixin.betterfarmlife$customNameVisible(), visible));
        player.connection.send(new ClientboundSetEntityDataPacket(entity.getId(), values));
    }

    private static String seconds(int ticks) {
        // Rounds ticks up to whole seconds and formats them as minutes and seconds. 21 ticks gives
        // 40 / 20 = 2 seconds, shown as 0:02; 1200 ticks gives 60 seconds, shown as 1:00; negative
        // input shows 0:00.
        int seconds = Math.max(0, (ticks + 19) / 20);
        int minutes = seconds / 60;
        int remainder = seconds % 60;
        return minutes + ":" + (remainder < 10 ? "0" : "") + remainder;
    }

    private record ActiveTag(int entityId, String message) {
    }
}

/*
 * Runs the animal features end to end on a server level: animals walking to dropped food, eating
 * one item and falling in love, the longer lifetime of food items, and the timer tag sent to a
 * player who looks at an animal. Entities sit on the z = 3 row and the whole level advances with
 * tick, so movement, eating and packet sending happen as in play. Tag tests replay the packets the
 * player's connection recorded into a fresh client-side cow and decode its custom name.
 */
package com.zalravan.betterfarmlife;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zalravan.betterfarmlife.ui.HudMessageCodec;

import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.Consumer;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundSetEntityDataPacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.animal.Chicken;
import net.minecraft.world.entity.animal.Cow;
import net.minecraft.world.entity.animal.MushroomCow;
import net.minecraft.world.entity.animal.Pig;
import net.minecraft.world.entity.animal.Sheep;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class AnimalTest {
    /**
     * JUnit makes a new instance per test method, so every test gets its own level and player.
     */
    private final ServerLevel level = new ServerLevel();
    private final ServerPlayer player = new ServerPlayer(level);

    /**
     * The settings are static, so each test reloads them from a fresh temp directory where no file
     * exists yet.
     */
    @BeforeEach
    void defaults(@TempDir Path directory) {
        BetterFarmlifeConfig.load(directory.resolve("betterfarmlife.properties"));
    }

    private <T extends Animal> T spawn(T animal) {
        // Every animal starts at x = 0, so food dropped at x = 4 lies 4 blocks away.
        animal.setPos(0, 64, 3);
        level.addFreshEntity(animal);
        return animal;
    }

    private Cow cow() {
        return spawn(new Cow(EntityType.COW, level));
    }

    private ItemEntity drop(Item item, int count, double x) {
        ItemEntity food = new ItemEntity(level, x, 64, 3, new ItemStack(item, count));
        level.addFreshEntity(food);
        return food;
    }

    private void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            level.tick();
        }
    }

    @Test
    void adultCowWalksToDroppedWheatEatsOneAndFallsInLove() {
        Cow cow = cow();
        ItemEntity wheat = drop(Items.WHEAT, 3, 4);

        // In ten ticks the cow walks toward x = 4 and eats; only one item of the stack of 3 is
        // taken.
        tick(10);

        assertEquals(2, wheat.getItem().getCount());
        assertTrue(cow.isInLove());
        assertTrue(cow.position().x() > 2.5);

        // The first cow is now in love and may not eat again, so the single wheat at x = -2 falls
        // to the new cow; eating the last item removes the item entity.
        Cow other = cow();
        ItemEntity last = drop(Items.WHEAT, 1, -2);
        tick(10);
        assertTrue(other.isInLove());
        assertFalse(last.isAlive());
    }

    @Test
    void nothingIsEatenByABabyAnAnimalOnCooldownOrInLoveFoodItDoesNotEatFoodOutOfReachOrWithTheSettingOff() {
        // A calf, a cow on breeding cooldown, one already in love, carrots a cow does not eat, a
        // radius of 3 against food 4 blocks away, and the feature off must all leave the 3 wheat
        // untouched.
        Map<String, Consumer<Cow>> cases = Map.of(
                "calf", cow -> cow.setAge(-24000),
                "cooldown", cow -> cow.setAge(6000),
                "in love", cow -> cow.setInLove(null),
                "carrots only", cow -> { },
                "beyond radius", cow -> BetterFarmlifeConfig.animalFoodSearchRadius = 3,
                "setting off", cow -> BetterFarmlifeConfig.enableAnimalDroppedFoodBreeding = false);
        cases.forEach((name, setUp) -> {
            ItemEntity wheat = drop(name.equals("carrots only") ? Items.CARROT : Items.WHEAT, 3, 4);
            Cow cow = cow();
            setUp.accept(cow);
            tick(10);
            assertEquals(3, wheat.getItem().getCount(), name);
            wheat.discard();
            cow.discard();
            // Map.of gives no iteration order, so each case restores defaults itself; these
            // arguments match the defaults the other tests expect, such as 36000 ticks and radius
            // 8.
            BetterFarmlifeConfig.apply(true, 36000, 8, true, true, true, true, false, true, true, true);
        });
    }

    @Test
    void eachAnimalEatsItsOwnFood() {
        Map<Animal, Item> cases = Map.of(
                new Pig(EntityType.PIG, level), Items.CARROT,
                new Chicken(EntityType.CHICKEN, level), Items.PUMPKIN_SEEDS,
                new Sheep(EntityType.SHEEP, level), Items.WHEAT,
                new MushroomCow(EntityType.MOOSHROOM, level), Items.WHEAT);
        cases.forEach((animal, food) -> {
            spawn(animal);
            ItemEntity eaten = drop(food, 1, 4);
            tick(10);
            assertFalse(eaten.isAlive(), food.toString());
            assertTrue(animal.isInLove());
            animal.discard();
        });
    }

    @Test
    void animalFoodLastsTheConfiguredTicksAndOtherItemsTheVanillaOnes() {
        // Stone keeps the usual item lifetime of 6000 ticks; ticks add up, so wheat dies at 5999 +
        // 1 + 2999 + 1 = 9000.
        BetterFarmlifeConfig.animalFoodDespawnTicks = 9000;
        ItemEntity wheat = drop(Items.WHEAT, 1, 100);
        ItemEntity stone = drop(Items.STONE, 1, 100);
        tick(5999);
        assertTrue(stone.isAlive());
        tick(1);
        assertFalse(stone.isAlive());
        tick(2999);
        assertTrue(wheat.isAlive());
        tick(1);
        assertFalse(wheat.isAlive());

        // With the setting at 6000, food despawns after exactly 6000 ticks like any other item.
        BetterFarmlifeConfig.animalFoodDespawnTicks = 6000;
        ItemEntity lastWheat = drop(Items.WHEAT, 1, 100);
        tick(6000);
        assertFalse(lastWheat.isAlive());
    }

    /** The animal as the player's client sees it after the packets sent so far. */
    private Cow clientCopy() {
        Cow copy = new Cow(EntityType.COW, new ClientLevel());
        // Every recorded packet is cast to an entity-data packet and applied in send order, so a
        // later name overrides an earlier one.
        for (Object packet : player.connection.sent) {
            copy.getEntityData().assignValues(((ClientboundSetEntityDataPacket) packet).packedItems());
        }
        return copy;
    }

    private Optional<String> shownText() {
        return Optional.ofNullable(clientCopy().getCustomName()).flatMap(name -> HudMessageCodec.decode(name.getString()));
    }

    private void lookAtAnimals() {
        // At the origin with yaw 0 the player faces +z, and pitch 10 tilts the view slightly down
        // toward animals at z = 3.
        player.setPos(0, 64, 0);
        player.setXRot(10);
        level.addFreshEntity(player);
    }

    @Test
    void playerLookingAtACowOnCooldownSeesItsTimerOnce() {
        Cow cow = cow();
        // 2400 ticks at 20 ticks per second is 120 seconds, shown as 2:00.
        cow.setAge(2400);
        lookAtAnimals();

        tick(1);
        assertEquals(cow.getId(), ((ClientboundSetEntityDataPacket) player.connection.sent.get(0)).id());
        assertEquals(Optional.of("Cooldown 2:00"), shownText());
        // The second tick adds no packet, so the tag is not resent every tick while the player
        // keeps looking.
        tick(1);
        assertEquals(1, player.connection.sent.size());
    }

    @Test
    void timerTextFollowsTheAnimalsState() {
        // Same conversion as above: -24000 ticks of growth show 20:00, and a chicken on cooldown
        // gets its egg time as a second line after a newline.
        Map<Animal, String> cases = Map.of(
                babyOf(new Cow(EntityType.COW, level)), "Growing 20:00",
                inLove(new Cow(EntityType.COW, level)), "In love 0:30",
                onCooldown(new Chicken(EntityType.CHICKEN, level)), "Cooldown 5:00\nEgg 5:00",
                new Chicken(EntityType.CHICKEN, level), "Egg 5:00");
        lookAtAnimals();
        cases.forEach((animal, text) -> {
            spawn(animal);
            tick(1);
            assertEquals(Optional.of(text), shownText());
            animal.discard();
            player.connection.sent.clear();
        });

        // An adult cow with neither cooldown nor love has nothing to show, so nothing is sent.
        cow();
        tick(1);
        assertEquals(List.of(), player.connection.sent);
    }

    private static <T extends Animal> T babyOf(T animal) {
        animal.setAge(-24000);
        return animal;
    }

    private static <T extends Animal> T inLove(T animal) {
        animal.setInLove(null);
        return animal;
    }

    private static <T extends Animal> T onCooldown(T animal) {
        animal.setAge(6000);
        return animal;
    }

    @Test
    void noTagForACowBehindABlock() {
        onCooldown(cow());
        // The stone stands between the player's eyes and the cow, so no tag is sent though the cow
        // is on cooldown.
        level.setBlock(new BlockPos(0, 65, 1), Blocks.STONE.defaultBlockState(), 3);
        lookAtAnimals();
        tick(1);
        assertEquals(List.of(), player.connection.sent);
    }

    @Test
    void realNameComesBackWhenLookingAwayDisplayOffOrDisconnecting() {
        Cow cow = onCooldown(cow());
        cow.setCustomName(Component.literal("Bessie"));
        cow.setCustomNameVisible(true);
        lookAtAnimals();
        // Turning away and switching the display off take effect on the player's own tick;
        // disconnecting acts at once.
        List<Runnable> ways = List.of(
                () -> {
                    player.setYRot(180);
                    player.tick();
                },
                () -> {
                    BetterFarmlifeConfig.enableBreedingCooldownDisplay = false;
                    player.tick();
                },
                player::disconnect);
        for (Runnable way : ways) {
            // Each round restores yaw and setting and ticks once, so the tag is showing before the
            // way under test runs.
            player.setYRot(0);
            BetterFarmlifeConfig.enableBreedingCooldownDisplay = true;
            tick(1);
            assertTrue(shownText().isPresent());
            way.run();
            // The replayed packets must leave the client with the cow's real name and its visible
            // flag.
            assertEquals("Bessie", clientCopy().getCustomName().getString());
            assertTrue(clientCopy().isCustomNameVisible());
            player.connection.sent.clear();
        }
    }

    @Test
    void withFoodInHandRequiredTheTagShowsOnlyWhileHoldingItsFood() {
        onCooldown(cow());
        BetterFarmlifeConfig.cooldownDisplayRequiresFoodInHand = true;
        lookAtAnimals();
        tick(1);
        assertEquals(List.of(), player.connection.sent);

        // Wheat in the offhand is enough; the player was given nothing else.
        player.getInventory().setItem(Inventory.SLOT_OFFHAND, new ItemStack(Items.WHEAT));
        tick(1);
        assertEquals(1, player.connection.sent.size());
    }
}

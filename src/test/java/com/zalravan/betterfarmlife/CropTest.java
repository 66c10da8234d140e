/*
 * Tests hoe harvesting with auto-replant and bone meal on sugar cane in a server level. breakCrop
 * places ground and a crop, breaks it through the player's game mode and lists the drops at the
 * crop's position as count-and-name strings, so a replant shows both as the crop back at age 0 and
 * as one seed fewer among the drops. Every test starts with default settings and a fresh world
 * whose player holds an iron hoe in hotbar slot 0.
 */
package com.zalravan.betterfarmlife;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.BoneMealItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.SugarCaneBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CropTest {
    private static final BlockPos POS = new BlockPos(0, 64, 0);
    private ServerLevel level;
    private ServerPlayer player;

    @BeforeEach
    void defaults(@TempDir Path directory) {
        BetterFarmlifeConfig.load(directory.resolve("betterfarmlife.properties"));
        newWorld();
    }

    private void newWorld() {
        level = new ServerLevel();
        player = new ServerPlayer(level);
        // Cases that test other tools overwrite this slot.
        player.getInventory().setItem(0, new ItemStack(Items.IRON_HOE));
    }

    private List<String> breakCrop(Block ground, BlockState crop) {
        // The ground goes in first so the crop has something to stand on when it is set.
        level.setBlock(POS.below(), ground.defaultBlockState(), 3);
        level.setBlock(POS, crop, 3);
        player.gameMode.destroyBlock(POS);
        // Only items inside the crop's own block box are collected, as strings such as 1
        // wheat_seeds.
        return level.getEntitiesOfClass(ItemEntity.class, new AABB(POS), item -> true).stream()
                .map(item -> item.getItem().toString())
                .toList();
    }

    private static BlockState grown(Block crop, int age) {
        // Sets the crop's own age property, e.g. 7 for ripe wheat or 3 for ripe beetroots.
        return crop.defaultBlockState().setValue(crop.getAgeProperty(), age);
    }

    @Test
    void hoeBreakOfGrownWheatReplantsItAndDropsAllButOneSeed() {
        List<String> drops = breakCrop(Blocks.FARMLAND, grown(Blocks.WHEAT, 7));

        // Back at the default state, age 0, and the drops hold one seed against the 2 of an
        // unreplanted harvest.
        assertEquals(Blocks.WHEAT.defaultBlockState(), level.getBlockState(POS));
        assertEquals(List.of("1 wheat", "1 wheat_seeds"), drops);
        assertTrue(level.effects.contains("sound item.crop.plant"));
        assertTrue(level.effects.contains("particles happy_villager 3"));
    }

    @Test
    void eachCropPaysWithItsOwnSeed() {
        // Carrots and potatoes plant from the crop item itself, so the replant takes one from the
        // drops; beetroots pay with a seed.
        Map<BlockState, List<String>> cases = Map.of(
                grown(Blocks.CARROTS, 7), List.of("2 carrot"),
                grown(Blocks.POTATOES, 7), List.of("2 potato"),
                grown(Blocks.BEETROOTS, 3), List.of("1 beetroot", "1 beetroot_seeds"));
        cases.forEach((crop, drops) -> {
            assertEquals(drops, breakCrop(Blocks.FARMLAND, crop));
            assertEquals(crop.getBlock().defaultBlockState(), level.getBlockState(POS));
            newWorld();
        });

        // Nether wart is checked on soul sand, the ground it needs.
        assertEquals(List.of("2 nether_wart"), breakCrop(Blocks.SOUL_SAND, grown(Blocks.NETHER_WART, 3)));
        assertEquals(Blocks.NETHER_WART.defaultBlockState(), level.getBlockState(POS));
    }

    @Test
    void noReplantWhenSneakingInCreativeWithoutAHoeOnAYoungCropOrWithTheSettingOff() {
        Map<String, Runnable> cases = Map.of(
                "sneaking", () -> player.setShiftKeyDown(true),
                "creative", () -> player.gameMode.changeGameModeForPlayer(GameType.CREATIVE),
                "stone pickaxe", () -> player.getInventory().setItem(0, new ItemStack(Items.STONE_PICKAXE)),
                "empty hand", () -> player.getInventory().setItem(0, ItemStack.EMPTY),
                "setting off", () -> BetterFarmlifeConfig.enableHoeAutoReplant = false);
        cases.forEach((name, setUp) -> {
            newWorld();
            setUp.run();
            List<String> drops = breakCrop(Blocks.FARMLAND, grown(Blocks.WHEAT, 7));
            // Without a replant the full drops remain, 1 wheat and 2 seeds, except in creative
            // mode, which drops nothing; the block is left empty in every case.
            assertEquals(name.equals("creative") ? List.of() : List.of("1 wheat", "2 wheat_seeds"), drops, name);
            assertTrue(level.isEmptyBlock(POS), name);
            // Each case builds a new world, so only this static setting needs restoring.
            BetterFarmlifeConfig.enableHoeAutoReplant = true;
        });

        newWorld();
        // Age 6 is one short of ripe: it drops only a seed and is not replanted.
        assertEquals(List.of("1 wheat_seeds"), breakCrop(Blocks.FARMLAND, grown(Blocks.WHEAT, 6)));
        assertTrue(level.isEmptyBlock(POS));
    }

    @Test
    void feedbackFollowsItsSettingsAndACropThatCannotStandIsNotReplanted() {
        BetterFarmlifeConfig.enableReplantSound = false;
        BetterFarmlifeConfig.enableReplantParticles = false;
        breakCrop(Blocks.FARMLAND, grown(Blocks.WHEAT, 7));
        assertEquals(Blocks.WHEAT.defaultBlockState(), level.getBlockState(POS));
        // With both feedback settings off the replant still happens but no sound or particle is
        // recorded.
        assertEquals(List.of(), level.effects);

        newWorld();
        // On stone the wheat cannot stand, so it is not replanted and its full drops remain.
        assertEquals(List.of("1 wheat", "2 wheat_seeds"), breakCrop(Blocks.STONE, grown(Blocks.WHEAT, 7)));
        assertTrue(level.isEmptyBlock(POS));
    }

    @Test
    void boneMealGrowsSugarCaneOneBlockAtATimeToThreeTall() {
        // The base starts at age 5 and is reset to 0 as the bone meal grows a new block.
        level.setBlock(POS, grown(Blocks.SUGAR_CANE, 5), 3);
        ItemStack boneMeal = new ItemStack(Items.BONE_MEAL, 5);

        assertTrue(BoneMealItem.growCrop(boneMeal, level, POS));
        assertEquals(Blocks.SUGAR_CANE.defaultBlockState(), level.getBlockState(POS));
        assertTrue(level.getBlockState(POS.above()).is(Blocks.SUGAR_CANE));
        assertTrue(BoneMealItem.growCrop(boneMeal, level, POS));
        assertTrue(level.getBlockState(POS.above().above()).is(Blocks.SUGAR_CANE));
        // Two successful uses took two of the five bone meal.
        assertEquals(3, boneMeal.getCount());

        // Bone meal on the middle of a three-tall cane is refused, costs nothing and adds no
        // fourth block.
        assertFalse(BoneMealItem.growCrop(boneMeal, level, POS.above()));
        assertEquals(3, boneMeal.getCount());
        assertTrue(level.isEmptyBlock(POS.above().above().above()));
    }

    @Test
    void boneMealOnSugarCaneIsRefusedWhenBlockedOrOff() {
        ItemStack boneMeal = new ItemStack(Items.BONE_MEAL, 5);
        level.setBlock(POS, Blocks.SUGAR_CANE.defaultBlockState(), 3);
        level.setBlock(POS.above(), Blocks.SUGAR_CANE.defaultBlockState(), 3);
        level.setBlock(POS.above().above(), Blocks.STONE.defaultBlockState(), 3);
        // Stone above two canes leaves no room to grow.
        assertFalse(BoneMealItem.growCrop(boneMeal, level, POS));

        level.removeBlock(POS.above().above(), false);
        BetterFarmlifeConfig.enableSugarCaneBonemeal = false;
        assertFalse(BoneMealItem.growCrop(boneMeal, level, POS));
        // Neither refusal used up bone meal.
        assertEquals(5, boneMeal.getCount());

        BetterFarmlifeConfig.enableSugarCaneBonemeal = true;
        assertTrue(BoneMealItem.growCrop(boneMeal, level, POS));
        // Growth now fills the free block, and the new top block starts at age 0.
        assertEquals(0, level.getBlockState(POS.above()).getValue(SugarCaneBlock.AGE));
        assertTrue(level.getBlockState(POS.above().above()).is(Blocks.SUGAR_CANE));
    }
}

/*
 * Reports crop growth and picks the replant result for ripe crops. growthFor(level, pos) measures
 * sugar cane and cactus columns in the world and passes every other block to growthFor(state),
 * which reads the block's age against a maximum that is either fixed here or supplied by the crop.
 * targetFor turns a ripe crop state into its age-0 state plus the item that pays for replanting.
 * Both return empty for blocks they do not know.
 */
package com.zalravan.betterfarmlife.crop;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.BeetrootBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CocoaBlock;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.block.NetherWartBlock;
import net.minecraft.world.level.block.PitcherCropBlock;
import net.minecraft.world.level.block.StemBlock;
import net.minecraft.world.level.block.SweetBerryBushBlock;
import net.minecraft.world.level.block.state.BlockState;

public final class CropReplanting {
	/**
	 * Height counted as fully grown for cane and cactus columns; taller columns are capped to it,
	 * so they report 100%.
	 */
	private static final int MAX_VERTICAL_CROP_HEIGHT = 3;

	private CropReplanting() {
	}

	/**
	 * Sugar cane and cactus are judged by the height of the column that pos belongs to, which
	 * needs the level; any other block needs only its state.
	 */
	public static Optional<GrowthInfo> growthFor(LevelReader level, BlockPos pos) {
		BlockState state = level.getBlockState(pos);
		if (state.is(Blocks.SUGAR_CANE)) {
			return verticalStackGrowthFor(level, pos, Blocks.SUGAR_CANE, "Sugar Cane");
		}
		if (state.is(Blocks.CACTUS)) {
			return verticalStackGrowthFor(level, pos, Blocks.CACTUS, "Cactus");
		}
		return growthFor(state);
	}

	public static Optional<GrowthInfo> growthFor(BlockState state) {
		// Any CropBlock is matched first, with the age and maximum it reports itself; the fixed
		// maximums below cover the other blocks.
		if (state.getBlock() instanceof CropBlock crop) {
			return Optional.of(new GrowthInfo(cropName(state), crop.getAge(state), crop.getMaxAge()));
		}

		if (state.is(Blocks.NETHER_WART)) {
			return Optional.of(new GrowthInfo("Nether Wart", state.getValue(NetherWartBlock.AGE), 3));
		}
		if (state.is(Blocks.MELON_STEM)) {
			return Optional.of(new GrowthInfo("Melon Stem", state.getValue(StemBlock.AGE), 7));
		}
		if (state.is(Blocks.PUMPKIN_STEM)) {
			return Optional.of(new GrowthInfo("Pumpkin Stem", state.getValue(StemBlock.AGE), 7));
		}
		// An attached stem reports 1 of 1, which percent() turns into 100.
		if (state.is(Blocks.ATTACHED_MELON_STEM)) {
			return Optional.of(new GrowthInfo("Melon Stem", 1, 1));
		}
		if (state.is(Blocks.ATTACHED_PUMPKIN_STEM)) {
			return Optional.of(new GrowthInfo("Pumpkin Stem", 1, 1));
		}
		if (state.is(Blocks.PITCHER_CROP)) {
			return Optional.of(new GrowthInfo("Pitcher Crop", state.getValue(PitcherCropBlock.AGE), 4));
		}
		if (state.is(Blocks.SWEET_BERRY_BUSH)) {
			return Optional.of(new GrowthInfo("Sweet Berry Bush", state.getValue(SweetBerryBushBlock.AGE), 3));
		}
		if (state.is(Blocks.COCOA)) {
			return Optional.of(new GrowthInfo("Cocoa", state.getValue(CocoaBlock.AGE), 2));
		}

		return Optional.empty();
	}

	/**
	 * Only the crops listed here qualify, and only when ripe; unripe or other blocks give empty.
	 * Wheat, carrots and potatoes use isMaxAge, beetroots compare AGE with 3, and nether wart
	 * keeps its other properties by resetting only AGE on the current state.
	 */
	public static Optional<ReplantTarget> targetFor(BlockState state) {
		if (state.is(Blocks.WHEAT) && state.getBlock() instanceof CropBlock crop && crop.isMaxAge(state)) {
			return Optional.of(new ReplantTarget(crop.getStateForAge(0), Items.WHEAT_SEEDS));
		}
		if (state.is(Blocks.CARROTS) && state.getBlock() instanceof CropBlock crop && crop.isMaxAge(state)) {
			return Optional.of(new ReplantTarget(crop.getStateForAge(0), Items.CARROT));
		}
		if (state.is(Blocks.POTATOES) && state.getBlock() instanceof CropBlock crop && crop.isMaxAge(state)) {
			return Optional.of(new ReplantTarget(crop.getStateForAge(0), Items.POTATO));
		}
		if (state.is(Blocks.BEETROOTS) && state.getBlock() instanceof CropBlock crop && state.getValue(BeetrootBlock.AGE) >= 3) {
			return Optional.of(new ReplantTarget(crop.getStateForAge(0), Items.BEETROOT_SEEDS));
		}
		if (state.is(Blocks.NETHER_WART) && state.getValue(NetherWartBlock.AGE) >= 3) {
			return Optional.of(new ReplantTarget(state.setValue(NetherWartBlock.AGE, 0), Items.NETHER_WART));
		}
		return Optional.empty();
	}

	/**
	 * Example: a 4-block cane column clicked at its bottom walks to the top, counts 4, caps it to
	 * 3 and reports 3 of 3; a 2-block column reports 2 of 3, which is 67%.
	 */
	private static Optional<GrowthInfo> verticalStackGrowthFor(LevelReader level, BlockPos pos, Block cropBlock, String name) {
		BlockPos top = topOfStack(level, pos, cropBlock);
		int height = Math.min(stackHeightBelow(level, top, cropBlock), MAX_VERTICAL_CROP_HEIGHT);
		return Optional.of(new GrowthInfo(name, height, MAX_VERTICAL_CROP_HEIGHT));
	}

	private static BlockPos topOfStack(LevelReader level, BlockPos pos, Block cropBlock) {
		BlockPos top = pos;
		while (level.getBlockState(top.above()).is(cropBlock)) {
			top = top.above();
		}
		return top;
	}

	/**
	 * Counts the top block itself plus each matching block directly below, so the result is at
	 * least 1 and stops at the first gap.
	 */
	private static int stackHeightBelow(LevelReader level, BlockPos top, Block cropBlock) {
		int height = 1;
		BlockPos cursor = top;
		while (level.getBlockState(cursor.below()).is(cropBlock)) {
			height++;
			cursor = cursor.below();
		}
		return height;
	}

	/**
	 * Known crops get fixed English names; any other CropBlock falls back to the block's own name
	 * component as a string.
	 */
	private static String cropName(BlockState state) {
		if (state.is(Blocks.WHEAT)) {
			return "Wheat";
		}
		if (state.is(Blocks.CARROTS)) {
			return "Carrots";
		}
		if (state.is(Blocks.POTATOES)) {
			return "Potatoes";
		}
		if (state.is(Blocks.BEETROOTS)) {
			return "Beetroots";
		}
		if (state.is(Blocks.TORCHFLOWER_CROP)) {
			return "Torchflower";
		}
		return state.getBlock().getName().getString();
	}

	public record GrowthInfo(String name, int age, int maxAge) {
		/**
		 * Example: age 2 of 7 gives round(28.57) = 29; a maxAge of 0 or less returns 100 instead
		 * of dividing by zero, and the result is clamped to 0 through 100.
		 */
		public int percent() {
			if (maxAge <= 0) {
				return 100;
			}
			return Math.min(100, Math.max(0, Math.round(age * 100.0F / maxAge)));
		}
	}

	public record ReplantTarget(BlockState replacement, Item seedItem) {
	}
}

/*
 * Makes sugar cane accept bone meal when enableSugarCaneBonemeal is on. isValidBonemealTarget
 * finds the top of the column that pos belongs to and allows growth while the column is under 3
 * blocks with empty space above; performBonemeal repeats these checks, then adds one cane block on
 * top. isBonemealSuccess returns only the config flag, so no random roll is involved.
 */
package com.zalravan.betterfarmlife.mixin;

import com.zalravan.betterfarmlife.BetterFarmlifeConfig;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.BonemealableBlock;
import net.minecraft.world.level.block.SugarCaneBlock;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Mixin;

@Mixin(SugarCaneBlock.class)
public abstract class SugarCaneBlockMixin implements BonemealableBlock {
	@Override
	public boolean isValidBonemealTarget(LevelReader level, BlockPos pos, BlockState state) {
		if (!BetterFarmlifeConfig.enableSugarCaneBonemeal) {
			return false;
		}
		BlockPos top = topOfSugarCane(level, pos);
		// Example: a 2-block column with air above is valid; after one use it is 3 blocks tall and
		// no longer qualifies.
		return sugarCaneHeightBelow(level, top) < 3 && level.isEmptyBlock(top.above());
	}

	@Override
	public boolean isBonemealSuccess(Level level, RandomSource source, BlockPos pos, BlockState state) {
		return BetterFarmlifeConfig.enableSugarCaneBonemeal;
	}

	@Override
	public void performBonemeal(ServerLevel level, RandomSource source, BlockPos pos, BlockState state) {
		if (!BetterFarmlifeConfig.enableSugarCaneBonemeal) {
			return;
		}
		BlockPos top = topOfSugarCane(level, pos);
		if (sugarCaneHeightBelow(level, top) >= 3 || !level.isEmptyBlock(top.above())) {
			return;
		}

		BlockState topState = level.getBlockState(top);
		// hasProperty guards setValue, which throws for a state without AGE; the old top's age
		// restarts at 0 when the new block is added.
		if (topState.hasProperty(SugarCaneBlock.AGE)) {
			level.setBlock(top, topState.setValue(SugarCaneBlock.AGE, 0), 3);
		}
		level.setBlock(top.above(), Blocks.SUGAR_CANE.defaultBlockState(), 3);
	}

	private static BlockPos topOfSugarCane(LevelReader level, BlockPos pos) {
		BlockPos top = pos;
		while (level.getBlockState(top.above()).is(Blocks.SUGAR_CANE)) {
			top = top.above();
		}
		return top;
	}

	private static int sugarCaneHeightBelow(LevelReader level, BlockPos top) {
		int height = 1;
		BlockPos cursor = top;
		while (level.getBlockState(cursor.below()).is(Blocks.SUGAR_CANE)) {
			height++;
			cursor = cursor.below();
		}
		return height;
	}
}

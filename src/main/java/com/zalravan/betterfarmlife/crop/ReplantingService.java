/*
 * Replants a ripe crop when a survival player who is not sneaking breaks it with one of the six
 * vanilla hoes, charging one seed. begin and finish wrap a normal block destruction, while
 * tryHoeHarvest drops the resources and replants by itself. Both hold a Context in a per-thread
 * slot while drops spawn, so tryPayFromDrop, called from a popResource hook, can take the seed
 * from the harvest; otherwise the seed comes from the inventory. The slot must be set before drops
 * are popped and is cleared afterwards.
 */
package com.zalravan.betterfarmlife.crop;

import com.zalravan.betterfarmlife.BetterFarmlifeConfig;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public final class ReplantingService {
	/**
	 * Holds at most one pending replant per thread; null means no replant is in progress.
	 */
	private static final ThreadLocal<Context> CONTEXT = new ThreadLocal<>();

	private ReplantingService() {
	}

	public static void begin(ServerLevel level, ServerPlayer player, BlockPos pos, boolean survival) {
		// Cleared first so a context left by an earlier call is never reused when this break does
		// not qualify.
		CONTEXT.remove();
		if (!BetterFarmlifeConfig.enableHoeAutoReplant || !survival || player.isShiftKeyDown()) {
			return;
		}

		ItemStack tool = player.getMainHandItem();
		if (!isVanillaHoe(tool)) {
			return;
		}

		BlockState originalState = level.getBlockState(pos);
		Optional<CropReplanting.ReplantTarget> target = CropReplanting.targetFor(originalState);
		target.ifPresent(replantTarget -> CONTEXT.set(new Context(level, player, pos.immutable(), replantTarget)));
	}

	/**
	 * Returns true when it handled the break itself, whether or not the crop was replanted, and
	 * false when it did nothing.
	 */
	public static boolean tryHoeHarvest(ServerLevel level, ServerPlayer player, BlockPos pos, ItemStack tool, boolean survival) {
		if (!BetterFarmlifeConfig.enableHoeAutoReplant || !survival || player.isShiftKeyDown()) {
			return false;
		}
		if (!isVanillaHoe(tool)) {
			return false;
		}

		BlockState originalState = level.getBlockState(pos);
		Optional<CropReplanting.ReplantTarget> target = CropReplanting.targetFor(originalState);
		if (target.isEmpty()) {
			return false;
		}

		Context context = new Context(level, player, pos.immutable(), target.get());
		CONTEXT.set(context);
		// The context is live only during dropResources, so only seeds dropped there can pay;
		// finally clears it even if dropping throws.
		try {
			BlockEntity blockEntity = level.getBlockEntity(pos);
			Block.dropResources(originalState, level, pos, blockEntity, player, tool);
		} finally {
			CONTEXT.remove();
		}

		// A seed taken from the drops is used first; otherwise one is taken from the inventory, only
		// where the replacement can survive. Without either, the crop is removed and not replanted.
		boolean canSurvive = context.target.replacement().canSurvive(level, pos);
		boolean paid = context.paid || canSurvive && consumeFromInventory(player, context.target.seedItem());
		if (paid && canSurvive) {
			level.setBlock(pos, context.target.replacement(), 3);
			showReplantFeedback(level, pos);
		} else {
			// The drops were already spawned above, so the crop block is removed without dropping
			// again.
			level.removeBlock(pos, false);
		}
		level.levelEvent(player, 2001, pos, Block.getId(originalState));
		return true;
	}

	/**
	 * Takes one seed from a drop at this context's level and position, where the replacement can
	 * survive, at most once per context.
	 * Returns true only when that empties the stack, so a larger stack still drops the rest.
	 */
	public static boolean tryPayFromDrop(ServerLevel level, BlockPos pos, ItemStack stack) {
		Context context = CONTEXT.get();
		if (context == null || context.paid || !context.level.equals(level) || !context.pos.equals(pos)) {
			return false;
		}
		if (!stack.is(context.target.seedItem()) || !context.target.replacement().canSurvive(level, pos)) {
			return false;
		}

		// Shrinking the given stack in place leaves the remainder for the caller: a stack of 3
		// seeds becomes 2, false is returned, and 2 drop.
		stack.shrink(1);
		context.paid = true;
		return stack.isEmpty();
	}

	/**
	 * destroyed is false when the break failed, and then the context is only cleared. A replant
	 * happens only if the position is now empty and the young crop can survive there; a seed
	 * already taken from a drop counts as payment, otherwise one must come from the inventory.
	 */
	public static void finish(boolean destroyed) {
		Context context = CONTEXT.get();
		CONTEXT.remove();
		if (context == null || !destroyed) {
			return;
		}
		if (!context.level.isEmptyBlock(context.pos) || !context.target.replacement().canSurvive(context.level, context.pos)) {
			return;
		}
		if (!context.paid && !consumeFromInventory(context.player, context.target.seedItem())) {
			return;
		}
		context.level.setBlock(context.pos, context.target.replacement(), 3);
		showReplantFeedback(context.level, context.pos);
	}

	private static void showReplantFeedback(ServerLevel level, BlockPos pos) {
		if (BetterFarmlifeConfig.enableReplantSound) {
			level.playSound(null, pos, SoundEvents.CROP_PLANTED, SoundSource.BLOCKS, 0.55F, 1.10F);
		}
		if (BetterFarmlifeConfig.enableReplantParticles) {
			level.sendParticles(
					ParticleTypes.HAPPY_VILLAGER,
					pos.getX() + 0.5D,
					pos.getY() + 0.25D,
					pos.getZ() + 0.5D,
					3,
					0.18D,
					0.05D,
					0.18D,
					0.0D
			);
		}
	}

	/**
	 * Takes one item from the first matching slot in index order and marks the inventory changed;
	 * returns false when no slot holds the seed.
	 */
	private static boolean consumeFromInventory(ServerPlayer player, Item seedItem) {
		Inventory inventory = player.getInventory();
		for (int index = 0; index < inventory.getContainerSize(); index++) {
			ItemStack stack = inventory.getItem(index);
			if (stack.is(seedItem)) {
				stack.shrink(1);
				inventory.setChanged();
				return true;
			}
		}
		return false;
	}

	/**
	 * Compares item identity, so only these six vanilla hoes count and an empty hand never does.
	 */
	private static boolean isVanillaHoe(ItemStack stack) {
		if (stack.isEmpty()) {
			return false;
		}
		Item item = stack.getItem();
		return item == Items.WOODEN_HOE
				|| item == Items.STONE_HOE
				|| item == Items.IRON_HOE
				|| item == Items.GOLDEN_HOE
				|| item == Items.DIAMOND_HOE
				|| item == Items.NETHERITE_HOE;
	}

	private static final class Context {
		private final ServerLevel level;
		private final ServerPlayer player;
		private final BlockPos pos;
		private final CropReplanting.ReplantTarget target;
		/**
		 * Set only by tryPayFromDrop; once true, later drops and the inventory charge skip this
		 * context.
		 */
		private boolean paid;

		private Context(ServerLevel level, ServerPlayer player, BlockPos pos, CropReplanting.ReplantTarget target) {
			this.level = level;
			this.player = player;
			this.pos = pos;
			this.target = target;
		}
	}
}

/*
 * Hooks the start of Block.popResource so each stack dropped on the server is first offered to
 * ReplantingService.tryPayFromDrop as replant payment.
 */
package com.zalravan.betterfarmlife.mixin;

import com.zalravan.betterfarmlife.crop.ReplantingService;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Block.class)
public abstract class BlockMixin {
	// Skips spawning the drop when it was fully used up to pay for the replant.
	@Inject(method = "popResource", at = @At("HEAD"), cancellable = true)
	private static void betterfarmlife$consumeReplantSeed(Level level, BlockPos pos, ItemStack stack, CallbackInfo callbackInfo) {
		// Client levels are skipped; if a seed was taken but the stack is not empty, popResource
		// goes on with the smaller stack.
		if (level instanceof ServerLevel serverLevel && ReplantingService.tryPayFromDrop(serverLevel, pos, stack)) {
			callbackInfo.cancel();
		}
	}
}

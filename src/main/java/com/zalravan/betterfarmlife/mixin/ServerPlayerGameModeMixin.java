/*
 * Wraps destroyBlock: at its start begin records a replant context from this game mode's level,
 * player and survival flag, and at each return finish replants using whether the block was
 * destroyed. begin must run before destroyBlock spawns drops so the popResource hook can take the
 * seed from them.
 */
package com.zalravan.betterfarmlife.mixin;

import com.zalravan.betterfarmlife.crop.ReplantingService;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.level.ServerPlayerGameMode;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(ServerPlayerGameMode.class)
public abstract class ServerPlayerGameModeMixin {
	@Shadow
	protected ServerLevel level;

	@Shadow
	protected ServerPlayer player;

	@Shadow
	public abstract boolean isSurvival();

	@Inject(method = "destroyBlock", at = @At("HEAD"))
	private void betterfarmlife$beginReplant(BlockPos pos, CallbackInfoReturnable<Boolean> callbackInfo) {
		ReplantingService.begin(level, player, pos, isSurvival());
	}

	@Inject(method = "destroyBlock", at = @At("RETURN"))
	private void betterfarmlife$finishReplant(BlockPos pos, CallbackInfoReturnable<Boolean> callbackInfo) {
		// The returned boolean is the result of destroyBlock; on false, finish only clears the
		// context.
		ReplantingService.finish(callbackInfo.getReturnValue());
	}
}

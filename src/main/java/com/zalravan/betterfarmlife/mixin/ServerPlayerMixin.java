/*
 * Calls BreedingNameTagSync.update for this player at the end of every player tick, and
 * BreedingNameTagSync.clear at the start of disconnect, before the rest of disconnect runs.
 */
package com.zalravan.betterfarmlife.mixin;

import com.zalravan.betterfarmlife.animal.BreedingNameTagSync;

import net.minecraft.server.level.ServerPlayer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(ServerPlayer.class)
public abstract class ServerPlayerMixin {
	@Inject(method = "tick", at = @At("TAIL"))
	private void betterfarmlife$syncBreedingNameTags(CallbackInfo callbackInfo) {
		ServerPlayer player = (ServerPlayer) (Object) this;
		BreedingNameTagSync.update(player);
	}

	@Inject(method = "disconnect", at = @At("HEAD"))
	private void betterfarmlife$clearBreedingNameTags(CallbackInfo callbackInfo) {
		ServerPlayer player = (ServerPlayer) (Object) this;
		BreedingNameTagSync.clear(player);
	}
}

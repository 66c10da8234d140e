/*
 * Hooks the client HUD render so the mod's overlay draws with the same graphics context and frame
 * timing vanilla used.
 */
package com.zalravan.betterfarmlife.mixin;

import com.zalravan.betterfarmlife.client.BetterFarmlifeHudOverlay;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiGraphics;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Draws the HUD panel each frame, after the rest of the HUD.
 */
@Mixin(Gui.class)
public abstract class GuiMixin {
	@Inject(method = "render", at = @At("TAIL"))
	private void betterfarmlife$renderHudOverlay(GuiGraphics graphics, DeltaTracker deltaTracker, CallbackInfo callbackInfo) {
		// No condition is checked here, so whether anything appears is decided inside the overlay
		// on every call.
		BetterFarmlifeHudOverlay.render(graphics, deltaTracker);
	}
}

/*
 * On the server, lowers the starting age of dropped items that VanillaFoodRules reports as
 * configured animal food, so they outlast the usual despawn when animalFoodDespawnTicks exceeds
 * 6000.
 */
package com.zalravan.betterfarmlife.mixin;

import com.zalravan.betterfarmlife.BetterFarmlifeConfig;
import com.zalravan.betterfarmlife.animal.VanillaFoodRules;

import net.minecraft.world.entity.item.ItemEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(ItemEntity.class)
public abstract class ItemEntityMixin {
	@Shadow
	private int age;

	@Inject(method = "tick", at = @At("HEAD"))
	private void betterfarmlife$extendAnimalFoodDespawn(CallbackInfo callbackInfo) {
		ItemEntity itemEntity = (ItemEntity) (Object) this;
		// Only runs while tickCount is at most 1, and leaves items whose age is -32768 alone; the
		// Math.min below makes a second pass harmless.
		if (itemEntity.level().isClientSide() || itemEntity.tickCount > 1 || age == -32768) {
			return;
		}
		if (BetterFarmlifeConfig.animalFoodDespawnTicks <= 6_000 || !VanillaFoodRules.isConfiguredAnimalFood(itemEntity.getItem())) {
			return;
		}

		// A negative starting age delays the fixed 6000-tick vanilla despawn.
		age = Math.min(age, 6_000 - BetterFarmlifeConfig.animalFoodDespawnTicks);
	}
}

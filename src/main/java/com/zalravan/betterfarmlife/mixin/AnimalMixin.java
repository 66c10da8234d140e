package com.zalravan.betterfarmlife.mixin;

import com.zalravan.betterfarmlife.animal.DroppedFoodBreedGoal;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Gives every animal the dropped-food breeding goal as it is constructed. The goal itself checks
 * the species, the side and the setting.
 */
@Mixin(Animal.class)
public abstract class AnimalMixin extends Mob {
	protected AnimalMixin(EntityType<? extends Mob> type, Level level) {
		super(type, level);
	}

	@Inject(method = "<init>", at = @At("TAIL"))
	private void betterfarmlife$addDroppedFoodBreedGoal(CallbackInfo callbackInfo) {
		goalSelector.addGoal(3, new DroppedFoodBreedGoal((Animal) (Object) this));
	}
}

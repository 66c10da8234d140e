/*
 * Exposes Entity's private custom-name and custom-name-visibility data keys through static
 * accessors that Mixin generates.
 */
package com.zalravan.betterfarmlife.mixin;

import java.util.Optional;

import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.world.entity.Entity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(Entity.class)
public interface EntityDataAccessorsMixin {
	@Accessor("DATA_CUSTOM_NAME")
	static EntityDataAccessor<Optional<Component>> betterfarmlife$customName() {
		// Mixin replaces this body, so the throw is reached only if the accessor was not applied.
		throw new AssertionError();
	}

	@Accessor("DATA_CUSTOM_NAME_VISIBLE")
	static EntityDataAccessor<Boolean> betterfarmlife$customNameVisible() {
		throw new AssertionError();
	}
}

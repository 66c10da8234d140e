/*
 * Treats an animal as ready to breed only when it is an adult, has zero age (no cooldown or growth
 * left) and can fall in love.
 */
package com.zalravan.betterfarmlife.animal;

import net.minecraft.world.entity.animal.Animal;

public final class BreedingReadiness {
    private BreedingReadiness() {
    }

    public static boolean isReadyToBreed(Animal animal) {
        return !animal.isBaby()
                && animal.getAge() == 0
                && animal.canFallInLove();
    }
}

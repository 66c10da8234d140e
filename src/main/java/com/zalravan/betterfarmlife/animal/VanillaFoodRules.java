/*
 * Answers two questions for the dropped-food breeding feature: whether an animal belongs to a
 * handled species, and whether a stack is breeding food, either for one given animal or for any of
 * them. Every check is a plain type or item test with no state.
 */
package com.zalravan.betterfarmlife.animal;

import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.animal.Chicken;
import net.minecraft.world.entity.animal.Cow;
import net.minecraft.world.entity.animal.Pig;
import net.minecraft.world.entity.animal.Sheep;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

/**
 * The breeding foods of vanilla 1.21.1 for the animals the mod supports. Mooshrooms are cows.
 */
public final class VanillaFoodRules {
    private VanillaFoodRules() {
    }

    public static boolean isSupportedAnimal(Animal animal) {
        return animal instanceof Cow || animal instanceof Sheep || animal instanceof Pig || animal instanceof Chicken;
    }

    /**
     * Cows and sheep share wheat; an animal of any other type falls through to the last line and
     * gets false whatever the stack holds.
     */
    public static boolean isValidFoodForAnimal(Animal animal, ItemStack stack) {
        if (animal instanceof Cow || animal instanceof Sheep) {
            return stack.is(Items.WHEAT);
        }
        if (animal instanceof Pig) {
            return isPigFood(stack);
        }
        return animal instanceof Chicken && isChickenFood(stack);
    }

    /**
     * Food that any supported animal eats.
     */
    public static boolean isConfiguredAnimalFood(ItemStack stack) {
        // Used when no particular animal is known: wheat, pig food or chicken food all count, e.g.
        // a carrot passes here though a cow would refuse it.
        return stack.is(Items.WHEAT) || isPigFood(stack) || isChickenFood(stack);
    }

    private static boolean isPigFood(ItemStack stack) {
        return stack.is(Items.CARROT) || stack.is(Items.POTATO) || stack.is(Items.BEETROOT);
    }

    private static boolean isChickenFood(ItemStack stack) {
        return stack.is(Items.WHEAT_SEEDS)
                || stack.is(Items.MELON_SEEDS)
                || stack.is(Items.PUMPKIN_SEEDS)
                || stack.is(Items.BEETROOT_SEEDS)
                || stack.is(Items.TORCHFLOWER_SEEDS)
                || stack.is(Items.PITCHER_POD);
    }
}

/*
 * AI goal that sends a breed-ready animal to the nearest reachable dropped item that is valid food
 * for it, eats one item from that stack and puts the animal in love. canUse picks the target and
 * start paths to it. tick looks at the food, eats within 1.5 blocks and re-paths when navigation
 * finishes; stop halts navigation and clears the target. canContinueToUse re-checks the item and
 * the animal's readiness, so a picked-up item ends the goal.
 */
package com.zalravan.betterfarmlife.animal;

import com.zalravan.betterfarmlife.BetterFarmlifeConfig;

import java.util.Comparator;
import java.util.EnumSet;
import java.util.List;

import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.AABB;

public final class DroppedFoodBreedGoal extends Goal {
    /**
     * 1.5 blocks squared, compared against squared distances to avoid a square root.
     */
    private static final double EAT_DISTANCE_SQUARED = 2.25;
    private final Animal animal;
    private ItemEntity targetFood;

    public DroppedFoodBreedGoal(Animal animal) {
        this.animal = animal;
        // Claims movement and looking, so other goals needing those controls do not run alongside
        // it.
        this.setFlags(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
    }

    @Override
    public boolean canUse() {
        if (!BetterFarmlifeConfig.enableAnimalDroppedFoodBreeding || !this.canAnimalEat()) {
            return false;
        }

        this.targetFood = this.findFood();
        return this.targetFood != null;
    }

    @Override
    public boolean canContinueToUse() {
        return this.targetFood != null
                && this.targetFood.isAlive()
                && this.canAnimalEat()
                && VanillaFoodRules.isValidFoodForAnimal(this.animal, this.targetFood.getItem());
    }

    @Override
    public void start() {
        this.moveToFood();
    }

    @Override
    public void stop() {
        this.animal.getNavigation().stop();
        this.targetFood = null;
    }

    @Override
    public void tick() {
        if (this.targetFood == null) {
            return;
        }

        this.animal.getLookControl().setLookAt(this.targetFood, 30.0F, 30.0F);
        if (this.animal.distanceToSqr(this.targetFood) <= EAT_DISTANCE_SQUARED) {
            this.eatOneItem();
            return;
        }

        if (this.animal.getNavigation().isDone()) {
            this.moveToFood();
        }
    }

    private boolean canAnimalEat() {
        // True only on the server side, and only for animals that are both ready to breed and
        // supported by the food rules.
        return !this.animal.level().isClientSide()
                && BreedingReadiness.isReadyToBreed(this.animal)
                && VanillaFoodRules.isSupportedAnimal(this.animal);
    }

    private ItemEntity findFood() {
        double radius = BetterFarmlifeConfig.animalFoodSearchRadius;
        AABB searchBox = this.animal.getBoundingBox().inflate(radius);
        List<ItemEntity> items = this.animal.level().getEntitiesOfClass(
                ItemEntity.class,
                searchBox,
                this::isReachableFood
        );

        return items.stream()
                .min(Comparator.comparingDouble(this.animal::distanceToSqr))
                .orElse(null);
    }

    private boolean isReachableFood(ItemEntity itemEntity) {
        ItemStack stack = itemEntity.getItem();
        return !stack.isEmpty()
                && VanillaFoodRules.isValidFoodForAnimal(this.animal, stack)
                && this.animal.getNavigation().createPath(itemEntity, 0) != null;
    }

    private void moveToFood() {
        if (this.targetFood != null) {
            this.animal.getNavigation().moveTo(this.targetFood, 1.1);
        }
    }

    private void eatOneItem() {
        if (!this.canContinueToUse()) {
            return;
        }

        ItemStack stack = this.targetFood.getItem();
        // Shrinks the stack in place and writes it back so the item entity holds the reduced
        // count; an emptied stack removes the entity instead.
        stack.shrink(1);
        if (stack.isEmpty()) {
            this.targetFood.discard();
        } else {
            this.targetFood.setItem(stack);
        }

        // No player is credited for this love mode, and once in love the readiness check fails, so
        // the goal does not start again straight away.
        this.animal.setInLove(null);
        this.stop();
    }
}

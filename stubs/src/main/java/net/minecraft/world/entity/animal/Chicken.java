// Stand-in for Minecraft's Chicken: an adult counts eggTime down on the server, starting again at
// 6000 when it lays. No chicken here is a jockey.
package net.minecraft.world.entity.animal;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class Chicken extends Animal {
    public int eggTime = 6000;

    public Chicken(EntityType<? extends Chicken> type, Level level) {
        super(type, level);
    }

    public boolean isChickenJockey() {
        return false;
    }

    @Override
    public void tick() {
        super.tick();
        if (!level().isClientSide() && !isBaby() && --eggTime <= 0) {
            eggTime = 6000;
        }
    }
}

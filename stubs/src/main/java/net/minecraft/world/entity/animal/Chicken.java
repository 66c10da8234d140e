// Stand-in for Minecraft's Chicken: an adult that is no jockey counts eggTime down on the server,
// starting again at 6000 when it lays.
package net.minecraft.world.entity.animal;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class Chicken extends Animal {
    public int eggTime = 6000;
    private boolean chickenJockey;

    public Chicken(EntityType<? extends Chicken> type, Level level) {
        super(type, level);
    }

    public boolean isChickenJockey() {
        return chickenJockey;
    }

    public void setChickenJockey(boolean chickenJockey) {
        this.chickenJockey = chickenJockey;
    }

    @Override
    public void tick() {
        super.tick();
        if (!level().isClientSide() && !isBaby() && !chickenJockey && --eggTime <= 0) {
            eggTime = 6000;
        }
    }
}

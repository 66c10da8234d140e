// Stand-in for Minecraft's Animal: an age (below 0 a baby, above 0 a breeding cooldown, moving
// toward 0 each tick) and love, 600 ticks counting down.
package net.minecraft.world.entity.animal;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public abstract class Animal extends Mob {
    private int age;
    private int inLove;

    protected Animal(EntityType<? extends Animal> type, Level level) {
        super(type, level);
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public boolean isBaby() {
        return age < 0;
    }

    public boolean canFallInLove() {
        return inLove <= 0;
    }

    public boolean isInLove() {
        return inLove > 0;
    }

    public int getInLoveTime() {
        return inLove;
    }

    public void setInLove(Player player) {
        inLove = 600;
    }

    @Override
    public void tick() {
        super.tick();
        age -= Integer.signum(age);
        if (inLove > 0) {
            inLove--;
        }
    }
}

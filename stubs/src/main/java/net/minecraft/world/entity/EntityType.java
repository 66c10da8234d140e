// Stand-in for Minecraft's EntityType: a name and a size.
package net.minecraft.world.entity;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.animal.Chicken;
import net.minecraft.world.entity.animal.Cow;
import net.minecraft.world.entity.animal.MushroomCow;
import net.minecraft.world.entity.animal.Pig;
import net.minecraft.world.entity.animal.Sheep;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;

public final class EntityType<T extends Entity> {
    public static final EntityType<Cow> COW = new EntityType<>("Cow", 0.9F, 1.4F);
    public static final EntityType<MushroomCow> MOOSHROOM = new EntityType<>("Mooshroom", 0.9F, 1.4F);
    public static final EntityType<Sheep> SHEEP = new EntityType<>("Sheep", 0.9F, 1.3F);
    public static final EntityType<Pig> PIG = new EntityType<>("Pig", 0.9F, 0.9F);
    public static final EntityType<Chicken> CHICKEN = new EntityType<>("Chicken", 0.4F, 0.7F);
    public static final EntityType<ItemEntity> ITEM = new EntityType<>("Item", 0.25F, 0.25F);
    public static final EntityType<Player> PLAYER = new EntityType<>("Player", 0.6F, 1.8F);

    private final String name;
    final float width;
    final float height;

    private EntityType(String name, float width, float height) {
        this.name = name;
        this.width = width;
        this.height = height;
    }

    public Component getDescription() {
        // Gives the literal English name here; the game returns a translatable component keyed by
        // the type's description id.
        return Component.literal(name);
    }
}

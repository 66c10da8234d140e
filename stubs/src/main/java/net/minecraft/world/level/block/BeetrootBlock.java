// Stand-in for Minecraft's BeetrootBlock: a crop of ages 0-3.
package net.minecraft.world.level.block;

import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

public class BeetrootBlock extends CropBlock {
    public static final IntegerProperty AGE = IntegerProperty.create("age", 0, 3);

    /**
     * The seed and the crop come in as arguments here, while Minecraft's beetroot block names
     * beetroot seeds itself.
     */
    public BeetrootBlock(String name, Item seed, Item produce) {
        super(name, AGE, seed, produce);
    }
}

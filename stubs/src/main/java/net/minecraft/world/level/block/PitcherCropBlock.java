// Stand-in for Minecraft's PitcherCropBlock: a pitcher crop of ages 0-4.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.properties.IntegerProperty;

public class PitcherCropBlock extends Block {
    public static final IntegerProperty AGE = IntegerProperty.create("age", 0, 4);

    public PitcherCropBlock(String name) {
        super(name, AGE, null, null);
    }
}

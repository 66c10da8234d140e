// Stand-in for Minecraft's StemBlock: a stem of ages 0-7.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.properties.IntegerProperty;

public class StemBlock extends Block {
    public static final IntegerProperty AGE = IntegerProperty.create("age", 0, 7);

    public StemBlock(String name) {
        super(name, AGE, null, null);
    }
}

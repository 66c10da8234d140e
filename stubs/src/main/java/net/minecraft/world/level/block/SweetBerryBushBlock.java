// Stand-in for Minecraft's SweetBerryBushBlock: a sweet berry bush of ages 0-3.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.properties.IntegerProperty;

public class SweetBerryBushBlock extends Block {
    public static final IntegerProperty AGE = IntegerProperty.create("age", 0, 3);

    public SweetBerryBushBlock(String name) {
        super(name, AGE, null, null);
    }
}

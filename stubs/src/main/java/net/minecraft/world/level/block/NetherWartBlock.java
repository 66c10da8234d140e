// Stand-in for Minecraft's NetherWartBlock: ages 0-3, standing only on soul sand.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

public class NetherWartBlock extends Block {
    public static final IntegerProperty AGE = IntegerProperty.create("age", 0, 3);

    /**
     * The wart item serves as both seed and harvest here, while Minecraft's block takes only block
     * properties.
     */
    public NetherWartBlock(String name, Item wart) {
        super(name, AGE, wart, wart);
    }

    @Override
    public boolean canSurvive(BlockState state, LevelReader level, BlockPos pos) {
        return level.getBlockState(pos.below()).is(Blocks.SOUL_SAND);
    }
}

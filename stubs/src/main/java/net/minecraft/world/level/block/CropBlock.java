// Stand-in for Minecraft's CropBlock: ages 0-7, standing only on farmland.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

public class CropBlock extends Block {
    public static final IntegerProperty AGE = IntegerProperty.create("age", 0, 7);

    public CropBlock(String name, Item seed, Item produce) {
        this(name, AGE, seed, produce);
    }

    protected CropBlock(String name, IntegerProperty age, Item seed, Item produce) {
        super(name, age, seed, produce);
    }

    public int getAge(BlockState state) {
        return state.getValue(getAgeProperty());
    }

    public int getMaxAge() {
        return getAgeProperty().max();
    }

    public boolean isMaxAge(BlockState state) {
        return getAge(state) >= getMaxAge();
    }

    public BlockState getStateForAge(int age) {
        return defaultBlockState().setValue(getAgeProperty(), age);
    }

    @Override
    public boolean canSurvive(BlockState state, LevelReader level, BlockPos pos) {
        // Checks only the block below; the game's crop also needs enough light or open sky.
        return level.getBlockState(pos.below()).is(Blocks.FARMLAND);
    }
}

// Stand-in for Minecraft's BlockState: a block and the value of its one property, if it has one.
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

public record BlockState(Block block, int value) {
    public Block getBlock() {
        return block;
    }

    public boolean is(Block other) {
        return block == other;
    }

    public boolean isAir() {
        // Only Blocks.AIR counts; the game also counts cave air and void air.
        return block == Blocks.AIR;
    }

    public boolean hasProperty(IntegerProperty property) {
        return block.getAgeProperty() == property;
    }

    public int getValue(IntegerProperty property) {
        check(property, value);
        return value;
    }

    public BlockState setValue(IntegerProperty property, int newValue) {
        check(property, newValue);
        return new BlockState(block, newValue);
    }

    public boolean canSurvive(LevelReader level, BlockPos pos) {
        return block.canSurvive(this, level, pos);
    }

    private void check(IntegerProperty property, int checked) {
        if (!hasProperty(property) || checked < property.min() || checked > property.max()) {
            throw new IllegalArgumentException(block.getName().getString() + " has no " + property + " = " + checked);
        }
    }
}

// Stand-in for Minecraft's Block: a name, at most one integer property (the age) and, for crops,
// the seed and produce it drops: grown, its produce and two seeds, or three when both are one
// item; younger, one seed.
package net.minecraft.world.level.block;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

public class Block {
    private static final List<Block> REGISTRY = new ArrayList<>();
    private final String name;
    private final IntegerProperty ageProperty;
    private final Item seed;
    private final Item produce;

    public Block(String name) {
        this(name, null, null, null);
    }

    public Block(String name, IntegerProperty ageProperty, Item seed, Item produce) {
        this.name = name;
        this.ageProperty = ageProperty;
        this.seed = seed;
        this.produce = produce;
        REGISTRY.add(this);
    }

    public Component getName() {
        return Component.literal(name);
    }

    public IntegerProperty getAgeProperty() {
        return ageProperty;
    }

    public final BlockState defaultBlockState() {
        return new BlockState(this, ageProperty == null ? 0 : ageProperty.min());
    }

    public boolean canSurvive(BlockState state, LevelReader level, BlockPos pos) {
        return true;
    }

    /**
     * Numbers the block, not the state, so all ages of one block share an id; the game gives each
     * block state its own.
     */
    public static int getId(BlockState state) {
        return REGISTRY.indexOf(state.getBlock());
    }

    /**
     * Uses fixed counts and ignores the entity and tool; the game rolls crop drops from loot
     * tables, so counts vary.
     */
    public static void dropResources(BlockState state, Level level, BlockPos pos, BlockEntity blockEntity, Entity entity, ItemStack tool) {
        Block block = state.getBlock();
        if (level.isClientSide() || block.seed == null) {
            return;
        }
        if (state.getValue(block.ageProperty) < block.ageProperty.max()) {
            popResource(level, pos, new ItemStack(block.seed));
        } else if (block.seed == block.produce) {
            popResource(level, pos, new ItemStack(block.seed, 3));
        } else {
            popResource(level, pos, new ItemStack(block.produce));
            popResource(level, pos, new ItemStack(block.seed, 2));
        }
    }

    public static void popResource(Level level, BlockPos pos, ItemStack stack) {
        if (!level.isClientSide() && !stack.isEmpty()) {
            level.addFreshEntity(new ItemEntity(level, pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5, stack));
        }
    }
}

// Stand-in for Minecraft's ServerPlayerGameMode: a player's game mode, and its block break, which
// removes the block and, outside creative, drops its drops for the main-hand item.
package net.minecraft.server.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class ServerPlayerGameMode {
    protected ServerLevel level;
    protected ServerPlayer player;
    private GameType gameModeForPlayer = GameType.SURVIVAL;

    public ServerPlayerGameMode(ServerPlayer player, ServerLevel level) {
        this.player = player;
        this.level = level;
    }

    public boolean changeGameModeForPlayer(GameType gameType) {
        gameModeForPlayer = gameType;
        return true;
    }

    public boolean isSurvival() {
        return gameModeForPlayer.isSurvival();
    }

    public boolean destroyBlock(BlockPos pos) {
        BlockState state = level.getBlockState(pos);
        if (state.isAir()) {
            return false;
        }
        level.removeBlock(pos, false);
        if (gameModeForPlayer != GameType.CREATIVE) {
            Block.dropResources(state, level, pos, level.getBlockEntity(pos), player, player.getMainHandItem());
        }
        return true;
    }
}

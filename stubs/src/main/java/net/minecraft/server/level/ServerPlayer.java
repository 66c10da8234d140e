// Stand-in for Minecraft's ServerPlayer: a player on the server, with a connection and a game mode.
package net.minecraft.server.level;

import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    public ServerGamePacketListenerImpl connection = new ServerGamePacketListenerImpl();
    public final ServerPlayerGameMode gameMode;

    public ServerPlayer(ServerLevel level) {
        super(level);
        gameMode = new ServerPlayerGameMode(this, level);
    }

    @Override
    public void tick() {
    }

    public void disconnect() {
    }
}

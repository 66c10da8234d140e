// Stand-in for Minecraft's ClientboundSetEntityDataPacket: synched values for one entity id.
package net.minecraft.network.protocol.game;

import java.util.List;

import net.minecraft.network.syncher.SynchedEntityData;

public record ClientboundSetEntityDataPacket(int id, List<SynchedEntityData.DataValue<?>> packedItems) {
}

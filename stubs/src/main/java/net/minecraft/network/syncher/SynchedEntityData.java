// Stand-in for Minecraft's SynchedEntityData: an entity's synched values by id, which a client
// sets from a packet's values.
package net.minecraft.network.syncher;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class SynchedEntityData {
    private final Map<Integer, Object> values = new HashMap<>();

    @SuppressWarnings("unchecked")
    public <T> T get(EntityDataAccessor<T> accessor) {
        return (T) values.get(accessor.id());
    }

    public <T> void set(EntityDataAccessor<T> accessor, T value) {
        values.put(accessor.id(), value);
    }

    public void assignValues(List<DataValue<?>> packed) {
        packed.forEach(value -> values.put(value.id(), value.value()));
    }

    public record DataValue<T>(int id, T value) {
        public static <T> DataValue<T> create(EntityDataAccessor<T> accessor, T value) {
            return new DataValue<>(accessor.id(), value);
        }
    }
}

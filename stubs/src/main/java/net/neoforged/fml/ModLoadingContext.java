// Stand-in for NeoForge's ModLoadingContext: hands registrations to the mod being constructed.
package net.neoforged.fml;

import java.util.function.Supplier;

/**
 * One instance is shared by all threads here, whereas NeoForge keeps one per thread.
 */
public final class ModLoadingContext {
    private static final ModLoadingContext INSTANCE = new ModLoadingContext();
    private ModContainer activeContainer;

    private ModLoadingContext() {
    }

    public static ModLoadingContext get() {
        return INSTANCE;
    }

    public void setActiveContainer(ModContainer container) {
        activeContainer = container;
    }

    public <T> void registerExtensionPoint(Class<T> point, Supplier<T> extension) {
        activeContainer.registerExtensionPoint(point, extension);
    }
}

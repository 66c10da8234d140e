/*
 * Registers the mod's config screen with NeoForge so the game can open it for this mod.
 */
package com.zalravan.betterfarmlife.neoforge;

import com.zalravan.betterfarmlife.client.BetterFarmlifeConfigScreen;

import net.neoforged.fml.ModLoadingContext;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;

final class BetterFarmlifeNeoForgeClient {
    private BetterFarmlifeNeoForgeClient() {
    }

    static void init() {
        // The supplier yields a factory whose container argument is unused; only the parent screen
        // reaches create.
        ModLoadingContext.get().registerExtensionPoint(
            IConfigScreenFactory.class,
            () -> (container, parent) -> BetterFarmlifeConfigScreen.create(parent)
        );
    }
}

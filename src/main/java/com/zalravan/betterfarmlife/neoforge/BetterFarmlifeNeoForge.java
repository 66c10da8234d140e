/*
 * NeoForge entry point: the constructor hands the config directory to the shared initializer, then
 * adds client-only setup.
 */
package com.zalravan.betterfarmlife.neoforge;

import com.zalravan.betterfarmlife.BetterFarmlife;

import net.neoforged.fml.common.Mod;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.fml.loading.FMLPaths;

@Mod("betterfarmlife")
public final class BetterFarmlifeNeoForge {
    public BetterFarmlifeNeoForge() {
        BetterFarmlife.init(FMLPaths.CONFIGDIR.get());
        // The client helper is only called on a client, never on a dedicated server.
        if (FMLEnvironment.dist.isClient()) {
            BetterFarmlifeNeoForgeClient.init();
        }
    }
}

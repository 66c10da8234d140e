/*
 * Fabric entry point that runs the shared BetterFarmlife init and hands it Fabric's config
 * directory.
 */
package com.zalravan.betterfarmlife.fabric;

import com.zalravan.betterfarmlife.BetterFarmlife;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.api.FabricLoader;

public final class BetterFarmlifeFabric implements ModInitializer {
    @Override
    public void onInitialize() {
        BetterFarmlife.init(FabricLoader.getInstance().getConfigDir());
    }
}

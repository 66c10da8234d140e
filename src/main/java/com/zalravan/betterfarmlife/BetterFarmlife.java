/*
 * Loads the mod's properties config from the given directory at most once and logs three of the
 * resulting feature flags; init is synchronized and guarded by the initialized flag, so later
 * calls, even with another directory, return without reloading.
 */
package com.zalravan.betterfarmlife;

import java.nio.file.Path;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public final class BetterFarmlife {
    public static final String MOD_ID = "betterfarmlife";
    public static final Logger LOGGER = LogManager.getLogger("Better Farmlife");

    private static boolean initialized;

    private BetterFarmlife() {
    }

    public static synchronized void init(Path configDirectory) {
        if (initialized) {
            return;
        }

        BetterFarmlifeConfig.load(configDirectory.resolve(MOD_ID + ".properties"));

        LOGGER.info(
                "Loaded Better Farmlife config: droppedFoodBreeding={}, hoeAutoReplant={}, cooldownDisplay={}",
                BetterFarmlifeConfig.enableAnimalDroppedFoodBreeding,
                BetterFarmlifeConfig.enableHoeAutoReplant,
                BetterFarmlifeConfig.enableBreedingCooldownDisplay
        );
        // Set last, so an exception thrown while loading leaves the next call free to try again.
        initialized = true;
    }
}

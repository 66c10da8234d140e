/*
 * Starts the Fabric entrypoint with no config file and reads back what it wrote: 11 properties
 * with default values such as 36000 ticks, radius 8 and the food-in-hand requirement off.
 */
package com.zalravan.betterfarmlife;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import host.Host;

import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;

import net.fabricmc.loader.api.FabricLoader;

import org.junit.jupiter.api.Test;

class FabricStartTest {
    @Test
    void mainEntrypointWritesDefaultsLoadsThemAndIgnoresASecondStart() throws Exception {
        Path file = FabricLoader.getInstance().getConfigDir().resolve("betterfarmlife.properties");
        Files.deleteIfExists(file);

        Host.startFabric();

        Properties written = new Properties();
        try (Reader reader = Files.newBufferedReader(file)) {
            written.load(reader);
        }
        assertEquals(11, written.size());
        assertEquals("36000", written.getProperty("animalFoodDespawnTicks"));
        assertEquals("8", written.getProperty("animalFoodSearchRadius"));
        assertEquals("false", written.getProperty("cooldownDisplayRequiresFoodInHand"));
        assertTrue(BetterFarmlifeConfig.enableHoeAutoReplant);

        // no would read as false if loaded, so the setting staying true shows the second start did
        // not load the file again.
        Files.writeString(file, "enableHoeAutoReplant=no\n");
        Host.startFabric();
        assertTrue(BetterFarmlifeConfig.enableHoeAutoReplant);
    }
}

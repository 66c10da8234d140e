/*
 * Checks how the properties file is read: each test writes text to a temp file, loads it and
 * inspects the static setting fields.
 */
package com.zalravan.betterfarmlife;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ConfigRulesTest {
    @TempDir
    Path directory;

    private void load(String text) throws Exception {
        Path file = directory.resolve("betterfarmlife.properties");
        Files.writeString(file, text);
        BetterFarmlifeConfig.load(file);
    }

    @Test
    void partialFileKeepsDefaultsForMissingKeys() throws Exception {
        load("enableReplantSound=false\n");

        assertFalse(BetterFarmlifeConfig.enableReplantSound);
        assertTrue(BetterFarmlifeConfig.enableReplantParticles);
        assertTrue(BetterFarmlifeConfig.enableCropGrowthDisplay);
        assertEquals(36000, BetterFarmlifeConfig.animalFoodDespawnTicks);
        assertEquals(8.0, BetterFarmlifeConfig.animalFoodSearchRadius);
    }

    @Test
    void numbersAreClampedAndTextThatDoesNotParseUsesTheDefault() throws Exception {
        // 1000 ticks is raised to the 6000 minimum and radius 99 lowered to the 32 maximum.
        load("animalFoodDespawnTicks=1000\nanimalFoodSearchRadius=99\n");
        assertEquals(6000, BetterFarmlifeConfig.animalFoodDespawnTicks);
        assertEquals(32.0, BetterFarmlifeConfig.animalFoodSearchRadius);

        // 9000.5 is no whole number, so ticks fall back to 36000 rather than being rounded; far
        // falls back to 8.
        load("animalFoodDespawnTicks=9000.5\nanimalFoodSearchRadius=far\n");
        assertEquals(36000, BetterFarmlifeConfig.animalFoodDespawnTicks);
        assertEquals(8.0, BetterFarmlifeConfig.animalFoodSearchRadius);
    }

    @Test
    void anyTextButTrueReadsAsFalse() throws Exception {
        // The misspelling reads as false while TRUE with spaces reads as true, so values are
        // trimmed and compared without case.
        load("enableHoeAutoReplant=ture\nenableSugarCaneBonemeal= TRUE \n");

        assertFalse(BetterFarmlifeConfig.enableHoeAutoReplant);
        assertTrue(BetterFarmlifeConfig.enableSugarCaneBonemeal);
    }

    @Test
    void readFailureFallsBackToTheDefaults() throws Exception {
        load("enableHoeAutoReplant=false\nanimalFoodDespawnTicks=9000\n");

        // Loading a directory as the file fails to read, and every setting returns to its default
        // instead of keeping the previous load's values.
        BetterFarmlifeConfig.load(directory);

        assertTrue(BetterFarmlifeConfig.enableHoeAutoReplant);
        assertEquals(36000, BetterFarmlifeConfig.animalFoodDespawnTicks);
    }
}

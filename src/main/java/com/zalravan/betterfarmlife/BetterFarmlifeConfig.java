/*
 * Holds the mod's settings in public static fields that feature code reads directly, filled from a
 * Java properties file. load records the path, writes a defaults file when none exists, then
 * parses each key with range clamping. apply sets the fields from caller-supplied values within
 * the same numeric ranges, and save writes the fields back to the recorded path. save does nothing
 * until load has run, so load must come first.
 */
package com.zalravan.betterfarmlife;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;

public final class BetterFarmlifeConfig {
    public static boolean enableAnimalDroppedFoodBreeding = true;
    public static int animalFoodDespawnTicks = 36000;
    /**
     * Block radius used both for the dropped-food search and for the name-tag look distance; load
     * and apply keep it within 1 to 32.
     */
    public static double animalFoodSearchRadius = 8.0;

    public static boolean enableHoeAutoReplant = true;

    public static boolean enableBreedingCooldownDisplay = true;
    public static boolean enableChickenEggTimer = true;
    public static boolean enableCropGrowthDisplay = true;
    public static boolean cooldownDisplayRequiresFoodInHand = false;
    public static boolean enableSugarCaneBonemeal = true;
    public static boolean enableReplantSound = true;
    public static boolean enableReplantParticles = true;

    /**
     * Set by load and reused by save as its write target; stays null until load runs.
     */
    private static Path loadedConfigPath;

    private BetterFarmlifeConfig() {
    }

    public static void load(Path configPath) {
        loadedConfigPath = configPath;
        Properties defaults = defaults();
        // Lookups on this table fall through to the defaults table, so any key absent from the
        // file reads as its default string.
        Properties properties = new Properties(defaults);

        try {
            Path parent = configPath.getParent();
            if (parent != null) {
                Files.createDirectories(parent);
            }

            // A missing file is created holding the defaults, and the fields get their default
            // values on this load.
            if (Files.exists(configPath)) {
                try (InputStream input = Files.newInputStream(configPath)) {
                    properties.load(input);
                }
            } else {
                try (OutputStream output = Files.newOutputStream(configPath)) {
                    defaults.store(output, "Better Farmlife configuration");
                }
            }
        } catch (IOException ignored) {
            properties = defaults;
        }

        enableAnimalDroppedFoodBreeding = booleanValue(properties, "enableAnimalDroppedFoodBreeding", true);
        // Out-of-range numbers are clamped: a file value of 1000 becomes 6000, and a radius of 50
        // becomes 32.0.
        animalFoodDespawnTicks = intValue(properties, "animalFoodDespawnTicks", 36000, 6000, 240000);
        animalFoodSearchRadius = doubleValue(properties, "animalFoodSearchRadius", 8.0, 1.0, 32.0);

        enableHoeAutoReplant = booleanValue(properties, "enableHoeAutoReplant", true);

        enableBreedingCooldownDisplay = booleanValue(properties, "enableBreedingCooldownDisplay", true);
        enableChickenEggTimer = booleanValue(properties, "enableChickenEggTimer", true);
        enableCropGrowthDisplay = booleanValue(properties, "enableCropGrowthDisplay", enableBreedingCooldownDisplay);
        cooldownDisplayRequiresFoodInHand = booleanValue(properties, "cooldownDisplayRequiresFoodInHand", false);
        enableSugarCaneBonemeal = booleanValue(properties, "enableSugarCaneBonemeal", true);
        enableReplantSound = booleanValue(properties, "enableReplantSound", true);
        enableReplantParticles = booleanValue(properties, "enableReplantParticles", true);
    }

    /**
     * Sets every field from the arguments, clamping the two numeric ones to the same ranges as
     * load (a radius of 0.5 becomes 1.0). It does not write the file, so save must be called to
     * persist the values.
     */
    public static void apply(
            boolean droppedFoodBreeding,
            int foodDespawnTicks,
            double foodSearchRadius,
            boolean hoeAutoReplant,
            boolean breedingCooldownDisplay,
            boolean chickenEggTimer,
            boolean cropGrowthDisplay,
            boolean requiresFoodInHand,
            boolean sugarCaneBonemeal,
            boolean replantSound,
            boolean replantParticles
    ) {
        enableAnimalDroppedFoodBreeding = droppedFoodBreeding;
        animalFoodDespawnTicks = clamp(foodDespawnTicks, 6000, 240000);
        animalFoodSearchRadius = clamp(foodSearchRadius, 1.0, 32.0);
        enableHoeAutoReplant = hoeAutoReplant;
        enableBreedingCooldownDisplay = breedingCooldownDisplay;
        enableChickenEggTimer = chickenEggTimer;
        enableCropGrowthDisplay = cropGrowthDisplay;
        cooldownDisplayRequiresFoodInHand = requiresFoodInHand;
        enableSugarCaneBonemeal = sugarCaneBonemeal;
        enableReplantSound = replantSound;
        enableReplantParticles = replantParticles;
    }

    /**
     * Overwrites the whole file with the current field values, so comments and unknown keys in it
     * are lost. Doubles go through Double.toString, giving 8.0 where the defaults file had 8.
     * Write failures are logged, not thrown.
     */
    public static void save() {
        if (loadedConfigPath == null) {
            return;
        }

        Properties properties = new Properties();
        properties.setProperty("enableAnimalDroppedFoodBreeding", Boolean.toString(enableAnimalDroppedFoodBreeding));
        properties.setProperty("animalFoodDespawnTicks", Integer.toString(animalFoodDespawnTicks));
        properties.setProperty("animalFoodSearchRadius", Double.toString(animalFoodSearchRadius));
        properties.setProperty("enableHoeAutoReplant", Boolean.toString(enableHoeAutoReplant));
        properties.setProperty("enableBreedingCooldownDisplay", Boolean.toString(enableBreedingCooldownDisplay));
        properties.setProperty("enableChickenEggTimer", Boolean.toString(enableChickenEggTimer));
        properties.setProperty("enableCropGrowthDisplay", Boolean.toString(enableCropGrowthDisplay));
        properties.setProperty("cooldownDisplayRequiresFoodInHand", Boolean.toString(cooldownDisplayRequiresFoodInHand));
        properties.setProperty("enableSugarCaneBonemeal", Boolean.toString(enableSugarCaneBonemeal));
        properties.setProperty("enableReplantSound", Boolean.toString(enableReplantSound));
        properties.setProperty("enableReplantParticles", Boolean.toString(enableReplantParticles));

        try {
            Path parent = loadedConfigPath.getParent();
            if (parent != null) {
                Files.createDirectories(parent);
            }

            try (OutputStream output = Files.newOutputStream(loadedConfigPath)) {
                properties.store(output, "Better Farmlife configuration");
            }
        } catch (IOException exception) {
            BetterFarmlife.LOGGER.warn("Failed to save Better Farmlife config", exception);
        }
    }

    /**
     * Default values as strings, matching the field initializers. They serve both as the lookup
     * fallback in load and as the contents of a newly created file.
     */
    private static Properties defaults() {
        Properties properties = new Properties();
        properties.setProperty("enableAnimalDroppedFoodBreeding", "true");
        properties.setProperty("animalFoodDespawnTicks", "36000");
        properties.setProperty("animalFoodSearchRadius", "8");
        properties.setProperty("enableHoeAutoReplant", "true");
        properties.setProperty("enableBreedingCooldownDisplay", "true");
        properties.setProperty("enableChickenEggTimer", "true");
        properties.setProperty("enableCropGrowthDisplay", "true");
        properties.setProperty("cooldownDisplayRequiresFoodInHand", "false");
        properties.setProperty("enableSugarCaneBonemeal", "true");
        properties.setProperty("enableReplantSound", "true");
        properties.setProperty("enableReplantParticles", "true");
        return properties;
    }

    /**
     * Boolean.parseBoolean accepts only "true" in any letter case after trimming, so a value such
     * as yes or 1 reads as false rather than using the fallback.
     */
    private static boolean booleanValue(Properties properties, String key, boolean fallback) {
        return Boolean.parseBoolean(properties.getProperty(key, Boolean.toString(fallback)).trim());
    }

    /**
     * A parsed value is clamped, but a value that fails to parse returns the fallback unclamped.
     * For example, " 300000 " trims, parses to 300000 and returns 240000.
     */
    private static int intValue(Properties properties, String key, int fallback, int min, int max) {
        try {
            int value = Integer.parseInt(properties.getProperty(key, Integer.toString(fallback)).trim());
            return clamp(value, min, max);
        } catch (NumberFormatException exception) {
            return fallback;
        }
    }

    /**
     * Works like intValue for doubles: "0.25" clamps to 1.0, and "abc" returns the fallback.
     */
    private static double doubleValue(Properties properties, String key, double fallback, double min, double max) {
        try {
            double value = Double.parseDouble(properties.getProperty(key, Double.toString(fallback)).trim());
            return clamp(value, min, max);
        } catch (NumberFormatException exception) {
            return fallback;
        }
    }

    /**
     * Applies the upper bound first, then the lower; with min 6000 and max 240000, an input of 5
     * gives 6000.
     */
    private static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }

    private static double clamp(double value, double min, double max) {
        return Math.max(min, Math.min(max, value));
    }
}

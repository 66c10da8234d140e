/*
 * Writes a config file that sets enableReplantSound to false, then starts the mod through
 * Host.startNeoForge and checks that the value was read. It also checks that enableHoeAutoReplant,
 * absent from the file, is true, and that the single container returned carries no config screen
 * factory.
 */
package com.zalravan.betterfarmlife;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import host.Host;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.neoforged.fml.ModContainer;
import net.neoforged.fml.loading.FMLPaths;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;

import org.junit.jupiter.api.Test;

/**
 * Runs with the agent on the dedicated-server side.
 */
class NeoForgeServerTest {
    @Test
    void dedicatedServerLoadsConfigAndRegistersNoScreenFactory() throws Exception {
        Path file = FMLPaths.CONFIGDIR.get().resolve("betterfarmlife.properties");
        // The config directory may not exist yet, and writeString would fail without it.
        Files.createDirectories(file.getParent());
        Files.writeString(file, "enableReplantSound=false\n");

        List<ModContainer> containers = Host.startNeoForge();

        assertFalse(BetterFarmlifeConfig.enableReplantSound);
        assertTrue(BetterFarmlifeConfig.enableHoeAutoReplant);
        // Exactly one neoforge.mods.toml with a modId is expected on the class path.
        assertEquals(1, containers.size());
        assertTrue(containers.get(0).getCustomExtension(IConfigScreenFactory.class).isEmpty());
    }
}

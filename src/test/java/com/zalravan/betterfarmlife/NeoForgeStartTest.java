/*
 * Writes "no" for enableHoeAutoReplant to the config file, then starts the mod through
 * Host.startNeoForge. It expects that value to read as false, and the first container to have the
 * id betterfarmlife and to carry a config screen factory.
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

class NeoForgeStartTest {
    @Test
    void modClassLoadsConfigAndRegistersTheScreenFactoryOnTheClient() throws Exception {
        Path file = FMLPaths.CONFIGDIR.get().resolve("betterfarmlife.properties");
        Files.createDirectories(file.getParent());
        Files.writeString(file, "enableHoeAutoReplant=no\n");

        List<ModContainer> containers = Host.startNeoForge();

        assertFalse(BetterFarmlifeConfig.enableHoeAutoReplant);
        assertEquals("betterfarmlife", containers.get(0).getModId());
        assertTrue(containers.get(0).getCustomExtension(IConfigScreenFactory.class).isPresent());
    }
}

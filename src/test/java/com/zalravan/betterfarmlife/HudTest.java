/*
 * Tests the client HUD panel by rendering whole GUI frames and inspecting what was drawn. Animal
 * panels come from a custom name holding an encoded message, as the server sends it; crop panels
 * come from the block under the crosshair and its age. Each test starts in a fresh client world
 * with the GUI shown, no screen, no target and default settings, and settledFrame draws three
 * frames because the expectations assume the panel has stopped sliding or fading by then.
 */
package com.zalravan.betterfarmlife;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zalravan.betterfarmlife.ui.HudMessageCodec;

import java.nio.file.Path;
import java.util.List;
import java.util.Map;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundSetEntityDataPacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.animal.Chicken;
import net.minecraft.world.entity.animal.Cow;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class HudTest {
    /**
     * Colors the accent strip, a fill 3 wide, should take for each state.
     */
    private static final int COOLDOWN_ACCENT = 0xff78aeef;
    private static final int GROWING_ACCENT = 0xffe8c96c;
    private static final int CROP_ACCENT = 0xff76d672;
    private static final BlockPos POS = new BlockPos(0, 64, 3);
    private final Minecraft minecraft = Minecraft.getInstance();

    @BeforeEach
    void defaults(@TempDir Path directory) {
        BetterFarmlifeConfig.load(directory.resolve("betterfarmlife.properties"));
        clientInAWorld();
    }

    private void clientInAWorld() {
        minecraft.level = new ClientLevel();
        minecraft.player = new Player(minecraft.level);
        minecraft.options.hideGui = false;
        minecraft.setScreen(null);
        minecraft.hitResult = null;
        frame();
    }

    private GuiGraphics frame() {
        GuiGraphics graphics = new GuiGraphics(427);
        minecraft.gui.render(graphics, DeltaTracker.ONE);
        return graphics;
    }

    private GuiGraphics settledFrame() {
        frame();
        frame();
        return frame();
    }

    private static List<String> texts(GuiGraphics graphics) {
        return graphics.drawn.stream().filter(drawn -> drawn.kind().equals("text")).map(GuiGraphics.Drawn::text).toList();
    }

    private static GuiGraphics.Drawn first(GuiGraphics graphics, String kind, int width) {
        return graphics.drawn.stream().filter(drawn -> drawn.kind().equals(kind) && drawn.width() == width).findFirst().orElseThrow();
    }

    private void aimAt(Animal animal, String text) {
        // Encodes the text as the server would and sets it as the animal's name.
        animal.setCustomName(Component.literal(HudMessageCodec.encode(text)));
        minecraft.hitResult = new EntityHitResult(animal);
    }

    private void aimAt(Block block, int age) {
        minecraft.level.setBlock(POS, block.defaultBlockState().setValue(block.getAgeProperty(), age), 3);
        // The hit names POS, where the crop was just placed.
        minecraft.hitResult = new BlockHitResult(Vec3.ZERO, POS, false);
    }

    @Test
    void panelSlidesInWithTheTimerTheServerSentForTheCowUnderTheCrosshair() {
        ServerLevel server = new ServerLevel();
        Cow cow = new Cow(EntityType.COW, server);
        cow.setPos(0, 64, 3);
        cow.setAge(2400);
        ServerPlayer player = new ServerPlayer(server);
        player.setPos(0, 64, 0);
        player.setXRot(10);
        server.addFreshEntity(cow);
        server.addFreshEntity(player);
        // One server tick makes the player, looking at the cow, send the cooldown tag; its values
        // go into a client-side cow so the HUD reads real packet data.
        server.tick();
        Cow seen = new Cow(EntityType.COW, minecraft.level);
        seen.getEntityData().assignValues(((ClientboundSetEntityDataPacket) player.connection.sent.get(0)).packedItems());
        minecraft.hitResult = new EntityHitResult(seen);

        GuiGraphics first = frame();
        GuiGraphics settled = settledFrame();

        // The timer is shown decoded beneath the name, not as the raw encoded name.
        assertEquals(List.of("Cow", "Cooldown 2:00"), texts(settled));
        // The first frame's top item sits higher than in the settled frame, so the panel moves
        // down into place.
        assertTrue(first.drawn.get(0).y() < settled.drawn.get(0).y());
        assertEquals(COOLDOWN_ACCENT, first(settled, "fill", 3).color());
    }

    @Test
    void animalPanelShowsTheEggLineAndTheStateAccent() {
        aimAt(new Chicken(EntityType.CHICKEN, minecraft.level), "Cooldown 1:00\nEgg 4:00");
        assertEquals(List.of("Chicken", "Cooldown 1:00", "Egg 4:00"), texts(settledFrame()));

        aimAt(new Cow(EntityType.COW, minecraft.level), "Growing 0:10");
        GuiGraphics calf = settledFrame();
        assertEquals(List.of("Cow", "Growing 0:10"), texts(calf));
        assertEquals(GROWING_ACCENT, first(calf, "fill", 3).color());
    }

    @Test
    void cropPanelShowsNameGrowthAndBar() {
        aimAt(Blocks.WHEAT, 3);
        GuiGraphics wheat = settledFrame();
        // Wheat at age 3 of 7 is about 43%, and the bar's fill is 43 wide in the crop accent
        // color.
        assertEquals(List.of("Wheat", "Growth 43%"), texts(wheat));
        assertEquals(CROP_ACCENT, first(wheat, "fill", 43).color());

        // With a second cane above, a cane of age 0 shows 67%, matching two blocks of three tall.
        minecraft.level.setBlock(POS.above(), Blocks.SUGAR_CANE.defaultBlockState(), 3);
        aimAt(Blocks.SUGAR_CANE, 0);
        assertEquals(List.of("Sugar Cane", "Growth 67%"), texts(settledFrame()));

        minecraft.level.removeBlock(POS.above(), false);
        // Other growing blocks: 4 of 7 is 57%, 2 of 3 is 67%, 1 of 2 is 50% and 3 of 3 is 100%.
        aimAt(Blocks.MELON_STEM, 4);
        assertEquals(List.of("Melon Stem", "Growth 57%"), texts(settledFrame()));
        aimAt(Blocks.NETHER_WART, 2);
        assertEquals(List.of("Nether Wart", "Growth 67%"), texts(settledFrame()));
        aimAt(Blocks.COCOA, 1);
        assertEquals(List.of("Cocoa", "Growth 50%"), texts(settledFrame()));
        aimAt(Blocks.SWEET_BERRY_BUSH, 3);
        assertEquals(List.of("Sweet Berry Bush", "Growth 100%"), texts(settledFrame()));
    }

    @Test
    void nothingIsDrawnWithoutSomethingToShowOrWhileTheGuiIsAway() {
        Map<String, Runnable> cases = Map.of(
                "hidden gui", () -> minecraft.options.hideGui = true,
                "screen open", () -> minecraft.setScreen(new Screen(Component.literal("Pause")) {
                }),
                "no target", () -> minecraft.hitResult = new BlockHitResult(Vec3.ZERO, null, true),
                "ordinary name", () -> {
                    Cow named = new Cow(EntityType.COW, minecraft.level);
                    named.setCustomName(Component.literal("Bessie"));
                    minecraft.hitResult = new EntityHitResult(named);
                },
                "stone", () -> minecraft.level.setBlock(POS, Blocks.STONE.defaultBlockState(), 3),
                "crop display off", () -> BetterFarmlifeConfig.enableCropGrowthDisplay = false);
        cases.forEach((name, setUp) -> {
            // Every case starts aimed at growing wheat, so the panel would appear unless the case
            // hides it.
            aimAt(Blocks.WHEAT, 3);
            setUp.run();
            assertEquals(List.of(), settledFrame().drawn, name);
            // Map.of gives no order, so the setting and client world are restored before the next
            // case.
            BetterFarmlifeConfig.enableCropGrowthDisplay = true;
            clientInAWorld();
        });
    }

    @Test
    void panelFadesOutWhenTheTargetGoesAway() {
        aimAt(Blocks.WHEAT, 7);
        settledFrame();
        minecraft.hitResult = new BlockHitResult(Vec3.ZERO, null, true);

        // The frame after the target is lost still shows the last content while the accent fades.
        GuiGraphics fading = frame();
        assertEquals(List.of("Wheat", "Growth 100%"), texts(fading));
        // An unsigned shift right by 24 gives the color's alpha byte, which is below fully opaque
        // while fading.
        assertTrue(first(fading, "fill", 3).color() >>> 24 < 0xff);
        assertEquals(List.of(), settledFrame().drawn);
    }
}

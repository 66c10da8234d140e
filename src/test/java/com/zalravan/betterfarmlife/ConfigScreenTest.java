/*
 * Drives the config screen through both mod-list integrations, the Mod Menu entrypoint and the
 * NeoForge config screen factory, with simulated clicks, key presses and typed characters. Every
 * test starts from a deleted file, default settings and a plain parent screen, so leaving the
 * config screen can be checked by identity. Rendered text is captured with its color, which lets
 * tests tell normal labels from the error line.
 */
package com.zalravan.betterfarmlife;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.terraformersmc.modmenu.api.ModMenuApi;

import host.Host;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Checkbox;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.neoforged.fml.ModContainer;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ConfigScreenTest {
    private static final Path FILE = Path.of("config", "betterfarmlife.properties");
    private static ModContainer container;
    private final Minecraft minecraft = Minecraft.getInstance();
    private final Screen parent = new Screen(Component.literal("Mods")) {
    };

    @BeforeAll
    static void start() throws Exception {
        // The hosted NeoForge start returns the loaded containers, and the first is taken as this
        // mod's.
        container = Host.startNeoForge().get(0);
    }

    @BeforeEach
    void defaults() throws Exception {
        Files.deleteIfExists(FILE);
        BetterFarmlifeConfig.load(FILE);
        minecraft.setScreen(parent);
    }

    /** Opens the screen the way NeoForge's mods list does. */
    private Screen openFromModsList() {
        IConfigScreenFactory factory = container.getCustomExtension(IConfigScreenFactory.class).orElseThrow();
        minecraft.setScreen(factory.createScreen(container, minecraft.screen));
        return minecraft.screen;
    }

    private <T extends AbstractWidget> List<T> widgets(Class<T> type) {
        return minecraft.screen.children().stream().filter(type::isInstance).map(type::cast).toList();
    }

    private AbstractWidget widget(String label) {
        return minecraft.screen.children().stream().filter(widget -> widget.getMessage().getString().equals(label)).findFirst().orElseThrow();
    }

    private void click(AbstractWidget widget) {
        // Clicks one pixel inside the widget's top-left corner with button 0, the left button.
        minecraft.screen.mouseClicked(widget.getX() + 1, widget.getY() + 1, 0);
    }

    private void type(int box, String text) {
        EditBox editBox = widgets(EditBox.class).get(box);
        click(editBox);
        // The loop relies on keyPressed returning false once nothing is left to delete.
        while (minecraft.screen.keyPressed(259, 0, 0)) {
            // Backspace until the box is empty.
        }
        text.chars().forEach(character -> minecraft.screen.charTyped((char) character, 0));
    }

    private List<String> texts() {
        GuiGraphics graphics = new GuiGraphics(960);
        minecraft.screen.render(graphics, 0, 0, 0);
        // Each entry is the text, a space, # and its color in hex, e.g. Save drawn in 0xffe0e0e0
        // becomes Save #ffe0e0e0.
        return graphics.drawn.stream().filter(drawn -> drawn.kind().equals("text")).map(drawn -> drawn.text() + " #" + Integer.toHexString(drawn.color())).toList();
    }

    @Test
    void modMenuOpensTheScreenAndSaveAppliesWritesAndReturns() throws Exception {
        ModMenuApi modMenu = FabricLoader.getInstance().getEntrypoints("modmenu", ModMenuApi.class).get(0);
        minecraft.setScreen(modMenu.getModConfigScreenFactory().create(minecraft.screen));

        assertTrue(texts().contains("Better Farmlife Config #ffe9ece7"));
        assertTrue(texts().contains("[x] Replant sound #ffe0e0e0"));
        assertTrue(texts().contains("[ ] Animal HUD requires food in hand #ffe0e0e0"));
        // 9 checkboxes and 2 number boxes make up the 11 settings; box 0 holds the despawn ticks
        // and box 1 the radius.
        assertEquals(9, widgets(Checkbox.class).size());
        assertEquals(List.of("36000", "8"), widgets(EditBox.class).stream().map(EditBox::getValue).toList());

        // Clicking turns the replant sound off, and type replaces each box's whole value before
        // Save.
        click(widget("Replant sound"));
        type(0, "12000");
        type(1, "4.5");
        click(widget("Save"));

        assertFalse(BetterFarmlifeConfig.enableReplantSound);
        assertEquals(12000, BetterFarmlifeConfig.animalFoodDespawnTicks);
        assertEquals(4.5, BetterFarmlifeConfig.animalFoodSearchRadius);
        // The file is checked by substring, so the order of its keys does not matter.
        String file = Files.readString(FILE);
        assertTrue(file.contains("enableReplantSound=false") && file.contains("animalFoodDespawnTicks=12000") && file.contains("animalFoodSearchRadius=4.5"));
        assertSame(parent, minecraft.screen);
    }

    @Test
    void textThatIsNoNumberShowsTheErrorAndAppliesNothingWhileOutOfRangeNumbersAreClamped() throws Exception {
        Screen screen = openFromModsList();
        // Kept to prove a failed save leaves the file as it was.
        String file = Files.readString(FILE);
        // One round puts text in the ticks box, the other empties the radius box; either alone
        // blocks the save.
        for (String[] values : new String[][] {{"abc", "4"}, {"12000", ""}}) {
            type(0, values[0]);
            type(1, values[1]);
            click(widget("Save"));
            assertSame(screen, minecraft.screen);
            assertTrue(texts().contains("Use numbers for despawn ticks and radius. #ffff8a8a"));
            assertEquals(36000, BetterFarmlifeConfig.animalFoodDespawnTicks);
            assertEquals(file, Files.readString(FILE));
        }

        // Numbers out of range are accepted and clamped: 100 ticks become 6000 and radius 50
        // becomes 32.
        type(0, "100");
        type(1, "50");
        click(widget("Save"));
        assertEquals(6000, BetterFarmlifeConfig.animalFoodDespawnTicks);
        assertEquals(32.0, BetterFarmlifeConfig.animalFoodSearchRadius);
    }

    @Test
    void resetFillsTheWidgetsWithDefaultsAndCancelOrEscapeApplyNothing() {
        // Non-default values are applied first so the test can see that Reset changes only the
        // widgets.
        BetterFarmlifeConfig.apply(false, 9000, 4, false, true, true, true, true, true, true, true);
        openFromModsList();
        click(widget("Reset"));
        assertEquals(List.of(true, true, true, true, true, false, true, true, true), widgets(Checkbox.class).stream().map(Checkbox::selected).toList());
        assertEquals(List.of("36000", "8"), widgets(EditBox.class).stream().map(EditBox::getValue).toList());
        assertEquals(9000, BetterFarmlifeConfig.animalFoodDespawnTicks);
        assertFalse(BetterFarmlifeConfig.enableHoeAutoReplant);

        click(widget("Cancel"));
        assertSame(parent, minecraft.screen);
        openFromModsList();
        // Edits made after reopening are dropped when Escape closes the screen: ticks stay 9000
        // and the hoe setting stays off.
        click(widget("Hoe harvest and auto-replant"));
        type(0, "12000");
        minecraft.screen.keyPressed(256, 0, 0);
        assertSame(parent, minecraft.screen);
        assertEquals(9000, BetterFarmlifeConfig.animalFoodDespawnTicks);
        assertFalse(BetterFarmlifeConfig.enableHoeAutoReplant);
    }
}

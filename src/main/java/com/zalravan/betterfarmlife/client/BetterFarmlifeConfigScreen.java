/*
 * Builds an in-game settings screen that mirrors the static fields of BetterFarmlifeConfig as nine
 * checkboxes and two text inputs in a centered column, with Save, Reset and Cancel buttons along
 * the bottom. init copies the current config values into the widgets. Save parses both inputs and,
 * only if both parse, passes every widget value to BetterFarmlifeConfig.apply, calls save and
 * returns to the parent screen. Reset rewrites only the widgets, so the config changes only on
 * Save. The status text and its color are shared between the button actions and render.
 */
package com.zalravan.betterfarmlife.client;

import com.zalravan.betterfarmlife.BetterFarmlifeConfig;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.Checkbox;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;

public final class BetterFarmlifeConfigScreen extends Screen {
    /**
     * Used both to center the column and to right-align the number boxes, so changing it moves the
     * inputs as well as the checkboxes.
     */
    private static final int PANEL_WIDTH = 310;
    private static final int ROW_HEIGHT = 24;
    private static final int INPUT_WIDTH = 82;
    private static final int TEXT = 0xffe9ece7;
    private static final int MUTED = 0xffb8c0ba;
    private static final int ERROR = 0xffff8a8a;

    private final Screen parent;
    private Checkbox droppedFoodBreeding;
    private Checkbox hoeAutoReplant;
    private Checkbox animalHudDisplay;
    private Checkbox chickenEggTimer;
    private Checkbox cropGrowthDisplay;
    private Checkbox requiresFoodInHand;
    private Checkbox sugarCaneBonemeal;
    private Checkbox replantSound;
    private Checkbox replantParticles;
    private EditBox despawnTicks;
    private EditBox searchRadius;
    private Component status = Component.empty();
    private int statusColor = MUTED;
    /**
     * Set in init and read by render, so the labels drawn by render line up with the number boxes
     * that init placed.
     */
    private int inputLabelY;

    private BetterFarmlifeConfigScreen(Screen parent) {
        super(Component.literal("Better Farmlife Config"));
        this.parent = parent;
    }

    public static Screen create(Screen parent) {
        return new BetterFarmlifeConfigScreen(parent);
    }

    @Override
    protected void init() {
        // Centers the panel but never puts it closer than 16 px to the left edge: a 400-px screen
        // gives (400 - 310) / 2 = 45, while a 300-px screen would give -5 and is raised to 16.
        int left = Math.max(16, (width - PANEL_WIDTH) / 2);
        int y = 38;
        droppedFoodBreeding = addCheckbox("Animal dropped-food breeding", left, y, BetterFarmlifeConfig.enableAnimalDroppedFoodBreeding);
        y += ROW_HEIGHT;
        hoeAutoReplant = addCheckbox("Hoe harvest and auto-replant", left, y, BetterFarmlifeConfig.enableHoeAutoReplant);
        y += ROW_HEIGHT;
        animalHudDisplay = addCheckbox("Animal cooldown HUD", left, y, BetterFarmlifeConfig.enableBreedingCooldownDisplay);
        y += ROW_HEIGHT;
        chickenEggTimer = addCheckbox("Chicken egg timer", left, y, BetterFarmlifeConfig.enableChickenEggTimer);
        y += ROW_HEIGHT;
        cropGrowthDisplay = addCheckbox("Crop growth HUD", left, y, BetterFarmlifeConfig.enableCropGrowthDisplay);
        y += ROW_HEIGHT;
        requiresFoodInHand = addCheckbox("Animal HUD requires food in hand", left, y, BetterFarmlifeConfig.cooldownDisplayRequiresFoodInHand);
        y += ROW_HEIGHT;
        sugarCaneBonemeal = addCheckbox("Sugar cane bonemeal", left, y, BetterFarmlifeConfig.enableSugarCaneBonemeal);
        y += ROW_HEIGHT;
        replantSound = addCheckbox("Replant sound", left, y, BetterFarmlifeConfig.enableReplantSound);
        y += ROW_HEIGHT;
        replantParticles = addCheckbox("Replant particles", left, y, BetterFarmlifeConfig.enableReplantParticles);

        // A 34-px step instead of the usual 24 leaves a visible gap between the checkbox list and
        // the two numeric inputs.
        y += 34;
        inputLabelY = y;
        // Right-aligns the 82-px box at left + 228 and raises it 4 px relative to its label row.
        // The hint string becomes the box's message component and matches the value that Reset
        // writes.
        despawnTicks = addNumberBox(left + PANEL_WIDTH - INPUT_WIDTH, y - 4, Integer.toString(BetterFarmlifeConfig.animalFoodDespawnTicks), "36000");
        y += ROW_HEIGHT;
        searchRadius = addNumberBox(left + PANEL_WIDTH - INPUT_WIDTH, y - 4, trimDouble(BetterFarmlifeConfig.animalFoodSearchRadius), "8");

        // The three 98-px buttons start at center - 154, center - 49 and center + 56, which leaves
        // 7-px gaps and a total span of 308 px.
        int buttonY = height - 32;
        addRenderableWidget(Button.builder(Component.literal("Save"), ignored -> saveAndClose())
                .bounds(width / 2 - 154, buttonY, 98, 20)
                .build());
        addRenderableWidget(Button.builder(Component.literal("Reset"), ignored -> resetDefaults())
                .bounds(width / 2 - 49, buttonY, 98, 20)
                .build());
        addRenderableWidget(Button.builder(CommonComponents.GUI_CANCEL, ignored -> closeWithoutSaving())
                .bounds(width / 2 + 56, buttonY, 98, 20)
                .build());
    }

    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        // Widgets are drawn first, so the labels and the status line below are painted over them.
        super.render(graphics, mouseX, mouseY, partialTick);
        int centerX = width / 2;
        int left = Math.max(16, (width - PANEL_WIDTH) / 2);
        int y = 18;
        graphics.drawCenteredString(font, title, centerX, y, TEXT);

        y = inputLabelY;
        graphics.drawString(font, "Animal food despawn ticks", left, y, TEXT, false);
        // The ranges are only displayed here. This screen does not clamp the parsed values before
        // handing them to apply.
        graphics.drawString(font, "6000-240000", left + 2, y + 10, MUTED, false);

        y += ROW_HEIGHT;
        graphics.drawString(font, "Animal food search radius", left, y, TEXT, false);
        graphics.drawString(font, "1-32 blocks", left + 2, y + 10, MUTED, false);

        // status starts empty, so nothing is drawn until a save fails or Reset runs.
        if (!status.getString().isEmpty()) {
            graphics.drawCenteredString(font, status, centerX, height - 50, statusColor);
        }
    }

    /**
     * Escape is routed through closeWithoutSaving, so any unsaved edits are simply dropped.
     */
    @Override
    public void onClose() {
        closeWithoutSaving();
    }

    private Checkbox addCheckbox(String label, int x, int y, boolean selected) {
        return addRenderableWidget(Checkbox.builder(Component.literal(label), font)
                .pos(x, y)
                .maxWidth(PANEL_WIDTH)
                .selected(selected)
                .build());
    }

    private EditBox addNumberBox(int x, int y, String value, String hint) {
        EditBox box = new EditBox(font, x, y, INPUT_WIDTH, 20, Component.literal(hint));
        box.setMaxLength(8);
        box.setValue(value);
        return addRenderableWidget(box);
    }

    private void saveAndClose() {
        Integer despawn = parseInt(despawnTicks.getValue());
        Double radius = parseDouble(searchRadius.getValue());

        // If either field fails to parse, nothing is applied or saved. The screen stays open with
        // the red error message.
        if (despawn == null || radius == null) {
            status = Component.literal("Use numbers for despawn ticks and radius.");
            statusColor = ERROR;
            return;
        }

        BetterFarmlifeConfig.apply(
                droppedFoodBreeding.selected(),
                despawn,
                radius,
                hoeAutoReplant.selected(),
                animalHudDisplay.selected(),
                chickenEggTimer.selected(),
                cropGrowthDisplay.selected(),
                requiresFoodInHand.selected(),
                sugarCaneBonemeal.selected(),
                replantSound.selected(),
                replantParticles.selected());
        BetterFarmlifeConfig.save();
        closeWithoutSaving();
    }

    /**
     * The default values are written only into the widgets. The status text tells the user that
     * Save must still be pressed.
     */
    private void resetDefaults() {
        droppedFoodBreeding = replaceCheckbox(droppedFoodBreeding, true);
        hoeAutoReplant = replaceCheckbox(hoeAutoReplant, true);
        animalHudDisplay = replaceCheckbox(animalHudDisplay, true);
        chickenEggTimer = replaceCheckbox(chickenEggTimer, true);
        cropGrowthDisplay = replaceCheckbox(cropGrowthDisplay, true);
        requiresFoodInHand = replaceCheckbox(requiresFoodInHand, false);
        sugarCaneBonemeal = replaceCheckbox(sugarCaneBonemeal, true);
        replantSound = replaceCheckbox(replantSound, true);
        replantParticles = replaceCheckbox(replantParticles, true);
        despawnTicks.setValue("36000");
        searchRadius.setValue("8");
        status = Component.literal("Defaults restored. Save to apply.");
        statusColor = MUTED;
    }

    /**
     * Rebuilds a checkbox at the same position and with the same label, because this screen sets
     * the selection only through the builder. The caller must store the returned widget in its
     * field, or saveAndClose would read the removed checkbox.
     */
    private Checkbox replaceCheckbox(Checkbox oldCheckbox, boolean selected) {
        int x = oldCheckbox.getX();
        int y = oldCheckbox.getY();
        Component label = oldCheckbox.getMessage();
        removeWidget(oldCheckbox);
        return addRenderableWidget(Checkbox.builder(label, font)
                .pos(x, y)
                .maxWidth(PANEL_WIDTH)
                .selected(selected)
                .build());
    }

    private void closeWithoutSaving() {
        // minecraft is only set once the screen has been initialised, so the guard avoids a null
        // dereference.
        if (minecraft != null) {
            minecraft.setScreen(parent);
        }
    }

    /**
     * Surrounding whitespace is ignored, so " 1200 " gives 1200. Empty or non-numeric text yields
     * null, which saveAndClose treats as invalid input.
     */
    private static Integer parseInt(String value) {
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException ignored) {
            return null;
        }
    }

    private static Double parseDouble(String value) {
        try {
            return Double.parseDouble(value.trim());
        } catch (NumberFormatException ignored) {
            return null;
        }
    }

    /**
     * Whole numbers are shown without a decimal part, so 8.0 displays as "8" and 8.5 as "8.5".
     */
    private static String trimDouble(double value) {
        if (value == Math.rint(value)) {
            return Integer.toString((int) value);
        }
        return Double.toString(value);
    }
}

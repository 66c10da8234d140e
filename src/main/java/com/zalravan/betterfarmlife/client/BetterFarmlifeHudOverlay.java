/*
 * Draws a small animated card at the top center of the HUD that describes what the crosshair
 * targets. Each frame it first tries the targeted animal, whose custom name must decode through
 * HudMessageCodec, and falls back to crop growth from CropReplanting. updateAnimation keeps the
 * last result in the static displayedInfo and moves the static visibility toward 1 or 0, so the
 * card slides in and fades out across frames. A hidden GUI, an open screen, or a missing player,
 * level or hit result clears both fields at once.
 */
package com.zalravan.betterfarmlife.client;

import com.zalravan.betterfarmlife.BetterFarmlifeConfig;
import com.zalravan.betterfarmlife.animal.VanillaFoodRules;
import com.zalravan.betterfarmlife.crop.CropReplanting;
import com.zalravan.betterfarmlife.ui.HudMessageCodec;

import java.util.Optional;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;

public final class BetterFarmlifeHudOverlay {
    private static final int MIN_WIDTH = 116;
    private static final int MAX_WIDTH = 152;
    private static final int MARGIN = 9;
    private static final int TOP = 9;
    /**
     * Visibility gained per game tick. At one tick per frame, a card rises 0.38, 0.76, then 1.0.
     */
    private static final float ANIMATION_SPEED = 0.38F;

    private static final int SHADOW = 0x55000000;
    private static final int BACKGROUND = 0xd0101412;
    private static final int BORDER = 0x30ffffff;
    private static final int HIGHLIGHT = 0x24ffffff;
    private static final int TITLE = 0xfff7f8f5;
    private static final int DETAIL = 0xffc9d4ce;
    private static final int BAR_BACKGROUND = 0x66323b36;
    private static final int CROP_ACCENT = 0xff76d672;
    private static final int READY_ACCENT = 0xff83d67e;
    private static final int COOLDOWN_ACCENT = 0xff78aeef;
    private static final int LOVE_ACCENT = 0xffff86af;
    private static final int GROWING_ACCENT = 0xffe8c96c;
    private static final int EGG_ACCENT = 0xffffd36a;

    /**
     * Kept after the target is lost, so the last card can fade out instead of vanishing.
     */
    private static HudInfo displayedInfo;
    private static float visibility;

    private BetterFarmlifeHudOverlay() {
    }

    public static void render(GuiGraphics graphics, DeltaTracker deltaTracker) {
        Minecraft minecraft = Minecraft.getInstance();
        // In these cases the card is reset with no fade-out.
        if (minecraft.player == null || minecraft.level == null || minecraft.options.hideGui || minecraft.screen != null || minecraft.hitResult == null) {
            displayedInfo = null;
            visibility = 0.0F;
            return;
        }

        // Animal information takes priority, and crops are checked only when no animal card is
        // available.
        Optional<HudInfo> info = animalInfo(minecraft);
        if (info.isEmpty()) {
            info = cropInfo(minecraft);
        }

        updateAnimation(info, deltaTracker);
        if (displayedInfo != null && visibility > 0.01F) {
            draw(graphics, minecraft.font, displayedInfo, easeOut(visibility), visibility);
        }
    }

    private static Optional<HudInfo> animalInfo(Minecraft minecraft) {
        if (!(minecraft.hitResult instanceof EntityHitResult hitResult) || !(hitResult.getEntity() instanceof Animal animal)) {
            return Optional.empty();
        }
        // The custom name carries the encoded message. Unsupported or unnamed animals fall through
        // to the crop check.
        if (!VanillaFoodRules.isSupportedAnimal(animal) || animal.getCustomName() == null) {
            return Optional.empty();
        }

        return HudMessageCodec.decode(animal.getCustomName().getString())
                .map(message -> {
                    // Splits at the first line terminator only, so any further lines stay inside
                    // the subdetail. A progress of -1 marks the card as having no bar.
                    String[] lines = message.split("\\R", 2);
                    String detail = lines[0];
                    String subdetail = lines.length > 1 ? lines[1] : null;
                    return new HudInfo(animal.getType().getDescription().getString(), detail, subdetail, -1, accentFor(detail));
                });
    }

    private static Optional<HudInfo> cropInfo(Minecraft minecraft) {
        // Only the crop card checks a config flag here. The animal card depends only on a
        // decodable custom name.
        if (!BetterFarmlifeConfig.enableCropGrowthDisplay
                || minecraft.hitResult.getType() != HitResult.Type.BLOCK
                || !(minecraft.hitResult instanceof BlockHitResult hitResult)) {
            return Optional.empty();
        }

        return CropReplanting.growthFor(minecraft.level, hitResult.getBlockPos())
                .map(growth -> new HudInfo(
                        growth.name(),
                        "Growth " + growth.percent() + "%",
                        null,
                        growth.percent(),
                        CROP_ACCENT));
    }

    private static void updateAnimation(Optional<HudInfo> info, DeltaTracker deltaTracker) {
        // Clamping the delta stops a long hitch from snapping the card: a 5-tick frame counts as
        // 2, which gives a step of 0.76.
        float delta = Math.min(2.0F, Math.max(0.05F, deltaTracker.getRealtimeDeltaTicks()));
        float target = info.isPresent() ? 1.0F : 0.0F;
        // displayedInfo is replaced only when new info exists. With no target, the old card stays
        // during the fade.
        info.ifPresent(hudInfo -> displayedInfo = hudInfo);
        visibility = approach(visibility, target, delta * ANIMATION_SPEED);
        // Once the card has fully faded with nothing targeted, it is dropped and visibility is
        // snapped to exactly 0.
        if (visibility <= 0.01F && info.isEmpty()) {
            displayedInfo = null;
            visibility = 0.0F;
        }
    }

    private static void draw(GuiGraphics graphics, Font font, HudInfo info, float easedVisibility, float opacity) {
        // The natural width is the widest line plus 20 px of padding. For example, text 80 and 60
        // px wide gives 100, which is then raised to MIN_WIDTH 116.
        int naturalWidth = Math.max(font.width(info.title), font.width(info.detail)) + 20;
        if (info.subdetail != null) {
            naturalWidth = Math.max(naturalWidth, font.width(info.subdetail) + 20);
        }
        // The screen limit is applied last, so on a very narrow screen it can push the card below
        // MIN_WIDTH.
        int width = Math.min(Math.max(MIN_WIDTH, naturalWidth), Math.min(MAX_WIDTH, graphics.guiWidth() - MARGIN * 2));
        // The height is 35 px with a progress bar, 39 px with a second line and 29 px otherwise.
        // The bar takes precedence when both are present.
        int height = info.progress >= 0 ? 35 : info.subdetail != null ? 39 : 29;
        // At eased visibility 0, the card sits height + 15 px above its resting place. A 29-px
        // card at eased 0.5 is raised round(0.5 * 44) = 22 px.
        int drop = Math.round((1.0F - easedVisibility) * (height + MARGIN + 6));
        int x = Math.max(MARGIN, (graphics.guiWidth() - width) / 2);
        int y = TOP - drop;
        int textX = x + 9;
        int textWidth = width - 17;
        String title = fit(font, info.title, textWidth);
        String detail = fit(font, info.detail, textWidth);
        String subdetail = info.subdetail == null ? null : fit(font, info.subdetail, textWidth);

        // The shadow is the same rectangle offset 2 px right and 3 px down, drawn first so the
        // background covers it.
        graphics.fill(x + 2, y + 3, x + width + 2, y + height + 3, fade(SHADOW, opacity));
        graphics.fill(x, y, x + width, y + height, fade(BACKGROUND, opacity));
        graphics.fill(x, y, x + 3, y + height, fade(info.accent, opacity));
        graphics.fill(x + 3, y, x + width, y + 1, fade(HIGHLIGHT, opacity));
        graphics.renderOutline(x, y, width, height, fade(BORDER, opacity));
        graphics.drawString(font, title, textX, y + 5, fade(TITLE, opacity), false);
        graphics.drawString(font, detail, textX, y + 15, fade(DETAIL, opacity), false);
        if (subdetail != null) {
            graphics.drawString(font, subdetail, textX, y + 25, fade(DETAIL, opacity), false);
        }

        if (info.progress >= 0) {
            int barX = textX;
            int barY = y + height - 6;
            int barWidth = textWidth;
            // For example, progress 50 on a 99-px bar fills round(49.5) = 50 px.
            int fillWidth = Math.round(barWidth * (info.progress / 100.0F));
            graphics.fill(barX, barY, barX + barWidth, barY + 2, fade(BAR_BACKGROUND, opacity));
            graphics.fill(barX, barY, barX + fillWidth, barY + 2, fade(info.accent, opacity));
        }
    }

    /**
     * Picks the card color from the message prefix. Any message that matches none of the prefixes
     * gets the cooldown blue.
     */
    private static int accentFor(String message) {
        if (message.startsWith("Ready")) {
            return READY_ACCENT;
        }
        if (message.startsWith("In love")) {
            return LOVE_ACCENT;
        }
        if (message.startsWith("Growing")) {
            return GROWING_ACCENT;
        }
        if (message.startsWith("Egg")) {
            return EGG_ACCENT;
        }
        return COOLDOWN_ACCENT;
    }

    /**
     * Text that is too wide is cut and given "...". If even the ellipsis does not fit, an empty
     * string is returned.
     */
    private static String fit(Font font, String text, int width) {
        if (font.width(text) <= width) {
            return text;
        }
        String ellipsis = "...";
        int ellipsisWidth = font.width(ellipsis);
        if (width <= ellipsisWidth) {
            return "";
        }
        return font.plainSubstrByWidth(text, width - ellipsisWidth).trim() + ellipsis;
    }

    private static float approach(float current, float target, float amount) {
        if (current < target) {
            return Math.min(target, current + amount);
        }
        return Math.max(target, current - amount);
    }

    /**
     * A cubic ease-out, so 0.5 maps to 1 - 0.125 = 0.875: fast at first, slowing near full view.
     */
    private static float easeOut(float value) {
        float inverse = 1.0F - value;
        return 1.0F - inverse * inverse * inverse;
    }

    /**
     * Scales only the alpha byte and keeps the RGB unchanged. BACKGROUND's alpha of 208 at opacity
     * 0.5 becomes 104.
     */
    private static int fade(int color, float opacity) {
        int alpha = color >>> 24;
        int fadedAlpha = Math.max(0, Math.min(255, Math.round(alpha * opacity)));
        return color & 0x00ffffff | fadedAlpha << 24;
    }

    /**
     * progress is -1 for animal cards, which have no bar, and the crop growth percent otherwise.
     */
    private record HudInfo(String title, String detail, String subdetail, int progress, int accent) {
    }
}

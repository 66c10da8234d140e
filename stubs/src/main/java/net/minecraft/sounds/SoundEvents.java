// Stand-in for Minecraft's SoundEvents: the sounds the mod plays.
package net.minecraft.sounds;

public final class SoundEvents {
    public static final SoundEvent CROP_PLANTED = new SoundEvent("item.crop.plant");

    private SoundEvents() {
    }
}

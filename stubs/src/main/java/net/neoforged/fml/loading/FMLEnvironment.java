// Stand-in for NeoForge's FMLEnvironment: the physical side follows the side the agent set.
package net.neoforged.fml.loading;

import net.neoforged.api.distmarker.Dist;

import org.spongepowered.asm.mixin.MixinEnvironment;

public final class FMLEnvironment {
    public static final Dist dist = MixinEnvironment.getDefaultEnvironment().getSide() == MixinEnvironment.Side.SERVER
            ? Dist.DEDICATED_SERVER
            : Dist.CLIENT;

    private FMLEnvironment() {
    }
}

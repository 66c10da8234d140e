// Stand-in for Minecraft's Blocks: the blocks the mod and its runs use.
package net.minecraft.world.level.block;

import net.minecraft.world.item.Items;

public final class Blocks {
    public static final Block AIR = new Block("Air");
    public static final Block STONE = new Block("Stone");
    public static final Block FARMLAND = new Block("Farmland");
    public static final Block SOUL_SAND = new Block("Soul Sand");
    public static final Block WHEAT = new CropBlock("Wheat Crops", Items.WHEAT_SEEDS, Items.WHEAT);
    public static final Block CARROTS = new CropBlock("Carrots", Items.CARROT, Items.CARROT);
    public static final Block POTATOES = new CropBlock("Potatoes", Items.POTATO, Items.POTATO);
    public static final Block BEETROOTS = new BeetrootBlock("Beetroots", Items.BEETROOT_SEEDS, Items.BEETROOT);
    /**
     * Null seed and produce mean it drops nothing here, unlike the game's crop, which drops its
     * seed.
     */
    public static final Block TORCHFLOWER_CROP = new CropBlock("Torchflower Crop", null, null);
    public static final Block NETHER_WART = new NetherWartBlock("Nether Wart", Items.NETHER_WART);
    public static final Block MELON_STEM = new StemBlock("Melon Stem");
    public static final Block PUMPKIN_STEM = new StemBlock("Pumpkin Stem");
    public static final Block ATTACHED_MELON_STEM = new Block("Attached Melon Stem");
    public static final Block ATTACHED_PUMPKIN_STEM = new Block("Attached Pumpkin Stem");
    public static final Block PITCHER_CROP = new PitcherCropBlock("Pitcher Crop");
    public static final Block SWEET_BERRY_BUSH = new SweetBerryBushBlock("Sweet Berry Bush");
    public static final Block COCOA = new CocoaBlock("Cocoa");
    public static final Block SUGAR_CANE = new SugarCaneBlock("Sugar Cane");
    /**
     * No age here; the game's cactus has ages 0-15.
     */
    public static final Block CACTUS = new Block("Cactus");

    private Blocks() {
    }
}

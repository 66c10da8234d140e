// Stand-in for Minecraft's Items: the items the mod and its runs use.
package net.minecraft.world.item;

/**
 * Plain objects made when the class loads, not registered: unlike Minecraft's Items, only the
 * entries listed here exist, and they are known only by their names.
 */
public final class Items {
    public static final Item AIR = new Item("air");
    public static final Item WHEAT = new Item("wheat");
    public static final Item WHEAT_SEEDS = new Item("wheat_seeds");
    public static final Item CARROT = new Item("carrot");
    public static final Item POTATO = new Item("potato");
    public static final Item BEETROOT = new Item("beetroot");
    public static final Item BEETROOT_SEEDS = new Item("beetroot_seeds");
    public static final Item NETHER_WART = new Item("nether_wart");
    public static final Item MELON_SEEDS = new Item("melon_seeds");
    public static final Item PUMPKIN_SEEDS = new Item("pumpkin_seeds");
    public static final Item TORCHFLOWER_SEEDS = new Item("torchflower_seeds");
    public static final Item PITCHER_POD = new Item("pitcher_pod");
    public static final Item WOODEN_HOE = new Item("wooden_hoe");
    public static final Item STONE_HOE = new Item("stone_hoe");
    public static final Item IRON_HOE = new Item("iron_hoe");
    public static final Item GOLDEN_HOE = new Item("golden_hoe");
    public static final Item DIAMOND_HOE = new Item("diamond_hoe");
    public static final Item NETHERITE_HOE = new Item("netherite_hoe");
    public static final Item STONE_PICKAXE = new Item("stone_pickaxe");
    public static final Item STONE = new Item("stone");
    public static final Item BONE_MEAL = new BoneMealItem("bone_meal");

    private Items() {
    }
}

// Stand-in.
package net.minecraft.world.item;

import net.minecraft.core.registries.*;
import net.minecraft.resources.*;

/** Vanilla items: those the mod, its debug kit and its recipes name. */
public final class Items {
	public static final Item f_41852_ = register("air", new Item.Properties());
	/**
	 * A plain Item in this stub, unlike Minecraft, where the empty bucket is a BucketItem holding
	 * the empty fluid.
	 */
	public static final Item f_42446_ = register("bucket", new Item.Properties());

	static {
		for (String id : ("glass_bottle bowl cobblestone gravel cobblestone_slab cobblestone_stairs cobblestone_wall stone smooth_stone "
				+ "stone_slab stone_stairs raw_iron iron_ore iron_ingot iron_nugget iron_block gold_ingot gold_nugget gold_block raw_gold "
				+ "copper_ingot copper_block raw_copper diamond emerald glass soul_sand coal clay_ball stick string chain").split(" ")) {
			register(id, new Item.Properties());
		}
		register("iron_sword", new Item.Properties().m_41503_(250));
		register("iron_pickaxe", new Item.Properties().m_41503_(250));
		register("iron_chestplate", new Item.Properties().m_41503_(240));
	}

	private static Item register(String id, Item.Properties properties) {
		return BuiltInRegistries.f_257033_.register(new ResourceLocation(id), new Item(properties));
	}
}

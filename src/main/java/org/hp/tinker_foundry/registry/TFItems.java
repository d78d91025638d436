/*
 * Registers six plain items with default properties through ITEMS, which TinkerFoundry attaches to
 * the mod bus.
 */
package org.hp.tinker_foundry.registry;

import java.util.*;

import net.minecraft.world.item.*;
import net.minecraftforge.registries.*;

import org.hp.tinker_foundry.*;

/** Plain items: casts, the canister and the brick materials. */
public final class TFItems {
	public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.Keys.ITEMS, TinkerFoundry.MODID);

	static {
		for (String id : List.of("ingot_cast", "nugget_cast", "gem_cast", "copper_canister", "seared_brick", "grout")) {
			ITEMS.register(id, () -> new Item(new Item.Properties()));
		}
	}

	private TFItems() {}
}

// Stand-in.
package net.minecraft.world.item;

import net.minecraft.core.registries.*;
import net.minecraft.network.chat.*;
import net.minecraft.resources.*;

public class Item {
	private final int maxDamage;
	private final Item craftingRemainingItem;

	public Item(Properties properties) {
		this.maxDamage = properties.maxDamage;
		this.craftingRemainingItem = properties.craftingRemainingItem;
	}

	public String m_5524_() {
		ResourceLocation id = BuiltInRegistries.f_257033_.m_7981_(this);
		return "item." + id.m_135827_() + "." + id.m_135815_().replace('/', '.');
	}

	public Component m_7626_(ItemStack stack) { return Component.m_237115_(m_5524_()); }
	public int m_41462_() { return maxDamage; }
	public boolean hasCraftingRemainingItem(ItemStack stack) { return craftingRemainingItem != null; }

	public static class Properties {
		int maxDamage;
		Item craftingRemainingItem;

		/** Stack sizes are not simulated in the stand-in. */
		public Properties m_41487_(int size) { return this; }

		/**
		 * Sets only the durability, while Minecraft's version also limits the stack size to one.
		 */
		public Properties m_41503_(int durability) {
			maxDamage = durability;
			return this;
		}

		public Properties m_41495_(Item remainder) {
			craftingRemainingItem = remainder;
			return this;
		}
	}
}

// Stand-in.
package net.minecraft.world.entity.player;

import net.minecraft.core.*;
import net.minecraft.world.item.*;

public class Inventory {
	public final NonNullList<ItemStack> f_35974_ = NonNullList.m_122780_(36, ItemStack.f_41583_);

	/** Puts the stack into the first empty slot; with none free, the game would drop it at the player's feet. */
	public void m_150079_(ItemStack stack) {
		// Never merges into a matching stack, while Minecraft fills such a stack before it looks
		// for an empty slot.
		int slot = f_35974_.indexOf(ItemStack.f_41583_);
		if (slot >= 0) f_35974_.set(slot, stack);
	}
}

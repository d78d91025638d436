// Stand-in.
package net.minecraft.client.color.item;

import net.minecraft.world.item.*;

/** Item tints; no vanilla item this stand-in knows is tinted, so every layer is white (-1). */
public class ItemColors {
	public int m_92676_(ItemStack stack, int layer) { return -1; }
}

// Stand-in.
package net.minecraft.world.item;

import net.minecraft.nbt.*;


public final class ItemStack {
	public static final ItemStack f_41583_ = new ItemStack(null, 0);
	private final Item item;
	private final int count;
	private CompoundTag tag;

	public ItemStack(Item item) { this(item, 1); }

	public ItemStack(Item item, int count) {
		this.item = item;
		this.count = count;
	}

	public Item m_41720_() { return m_41619_() ? Items.f_41852_ : item; }
	public boolean m_41619_() { return item == null || item == Items.f_41852_ || count <= 0; }
	public int m_41613_() { return m_41619_() ? 0 : count; }

	public ItemStack m_41777_() {
		// An empty stack is still copied here, while Minecraft returns the shared empty stack
		// instead.
		ItemStack copy = new ItemStack(item, count);
		copy.tag = tag == null ? null : tag.m_6426_();
		return copy;
	}

	public boolean m_41782_() { return !m_41619_() && tag != null && !tag.m_128456_(); }
	public CompoundTag m_41783_() { return tag; }
	public void m_41751_(CompoundTag tag) { this.tag = tag; }

	public CompoundTag m_41784_() {
		if (tag == null) tag = new CompoundTag();
		return tag;
	}

	public boolean m_41763_() { return !m_41619_() && m_41776_() > 0; }
	public int m_41776_() { return m_41720_().m_41462_(); }
	public int m_41773_() { return tag == null ? 0 : tag.m_128451_("Damage"); }
	public void m_41721_(int damage) { m_41784_().m_128405_("Damage", Math.max(0, damage)); }
	public boolean hasCraftingRemainingItem() { return m_41720_().hasCraftingRemainingItem(this); }

	@Override public String toString() { return m_41613_() + " " + m_41720_().m_5524_(); }
}

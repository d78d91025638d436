// Stand-in.
package net.minecraft.world.level.block.state;

import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.properties.*;
import java.util.*;

public record BlockState(Block m_60734_, Map<Property<?>, Comparable<?>> values) {
	public boolean m_60795_() { return m_60734_ == Blocks.f_50016_; }
	public boolean m_61138_(Property<?> property) { return values.containsKey(property); }

	public <T extends Comparable<T>> T m_61143_(Property<T> property) {
		if (!m_61138_(property)) throw new IllegalArgumentException("No property " + property);
		return property.valueClass().cast(values.get(property));
	}

	public <T extends Comparable<T>, V extends T> BlockState m_61124_(Property<T> property, V value) {
		if (!m_61138_(property) || !property.m_6908_().contains(value)) throw new IllegalArgumentException("Cannot set " + property + " to " + value);
		Map<Property<?>, Comparable<?>> changed = new HashMap<>(values);
		changed.put(property, value);
		// Each change builds a new record, equal only by value, unlike Minecraft, which hands back
		// one shared instance per combination.
		return new BlockState(m_60734_, Map.copyOf(changed));
	}
}

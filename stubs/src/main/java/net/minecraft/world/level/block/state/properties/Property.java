// Stand-in.
package net.minecraft.world.level.block.state.properties;

import java.util.*;

public abstract class Property<T extends Comparable<T>> {
	private final String name;
	private final Class<T> valueClass;
	private final List<T> values;

	protected Property(String name, Class<T> valueClass, List<T> values) {
		this.name = name;
		this.valueClass = valueClass;
		this.values = values;
	}

	public Class<T> valueClass() { return valueClass; }
	public Collection<T> m_6908_() { return values; }

	@Override public String toString() { return name; }
}

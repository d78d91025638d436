// Stand-in.
package net.minecraft.world.level.block.state;

import net.minecraft.world.level.block.state.properties.*;
import java.util.*;

public final class StateDefinition<O, S> {
	public static class Builder<O, S> {
		private final Map<Property<?>, Comparable<?>> defaults = new LinkedHashMap<>();

		public Builder<O, S> m_61104_(Property<?>... properties) {
			for (Property<?> property : properties) defaults.put(property, property.m_6908_().iterator().next());
			return this;
		}

		public Map<Property<?>, Comparable<?>> defaults() { return Map.copyOf(defaults); }
	}
}

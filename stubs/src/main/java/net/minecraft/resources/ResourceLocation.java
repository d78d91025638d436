// Stand-in.
package net.minecraft.resources;

import java.util.function.*;

public record ResourceLocation(String m_135827_, String m_135815_) implements Comparable<ResourceLocation> {
	public ResourceLocation {
		if (!m_135827_.matches("[a-z0-9_.-]*") || !m_135815_.matches("[a-z0-9_./-]*")) throw new IllegalArgumentException("Non [a-z0-9_.-] character in resource location: " + m_135827_ + ":" + m_135815_);
	}

	public ResourceLocation(String id) { this(id.indexOf(':') > 0 ? id.substring(0, id.indexOf(':')) : "minecraft", id.substring(id.indexOf(':') + 1)); }

	public static ResourceLocation m_135820_(String id) {
		try {
			return new ResourceLocation(id);
		} catch (IllegalArgumentException e) {
			return null;
		}
	}

	public ResourceLocation m_247266_(UnaryOperator<String> operator) { return new ResourceLocation(m_135827_, operator.apply(m_135815_)); }
	@Override public String toString() { return m_135827_ + ":" + m_135815_; }
	/**
	 * Orders by the whole namespace:path string, while Minecraft compares the path first and the
	 * namespace only on a tie.
	 */
	@Override public int compareTo(ResourceLocation other) { return toString().compareTo(other.toString()); }
}

// Stand-in.
package net.minecraft.core;

import java.util.*;

/**
 * Accepts null and can grow; the game's list rejects null and keeps lists made with a size at that
 * fixed size.
 */
public class NonNullList<E> extends ArrayList<E> {
	private NonNullList(Collection<E> elements) { super(elements); }
	public static <E> NonNullList<E> m_122779_() { return new NonNullList<>(List.of()); }
	public static <E> NonNullList<E> m_122780_(int size, E defaultValue) { return new NonNullList<>(Collections.nCopies(size, defaultValue)); }
	@SafeVarargs public static <E> NonNullList<E> m_122783_(E defaultValue, E... elements) { return new NonNullList<>(List.of(elements)); }
}

// Stand-in.
package net.minecraft;

public final class SharedConstants {
	/**
	 * Every pack type gets the same fixed number here; the game's version picks the resource or
	 * data pack format by type.
	 */
	public static WorldVersion m_183709_() { return type -> 15; }
}

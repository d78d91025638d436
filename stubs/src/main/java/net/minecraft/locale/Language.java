// Stand-in.
package net.minecraft.locale;

import net.minecraft.client.resources.language.*;
import java.util.*;

public abstract class Language {
	/**
	 * Starts empty; the game's default instance loads the English strings bundled with it.
	 */
	private static Language instance = new ClientLanguage(Map.of());

	public static Language m_128107_() { return instance; }
	public static void m_128114_(Language language) { instance = language; }
	public abstract boolean m_6722_(String key);

	public abstract String m_118919_(String key, String fallback);
}

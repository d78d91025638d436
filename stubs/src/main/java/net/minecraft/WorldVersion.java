// Stand-in.
package net.minecraft;

import net.minecraft.server.packs.*;

public interface WorldVersion {
	int m_264084_(PackType type);
}

// Stand-in.
package net.minecraft.server.packs.metadata;

import com.google.gson.*;

public interface MetadataSectionSerializer<T> {
	String m_7991_();

	T m_6322_(JsonObject json);
}

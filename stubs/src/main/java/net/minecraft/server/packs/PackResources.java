// Stand-in.
package net.minecraft.server.packs;

import net.minecraft.resources.*;
import net.minecraft.server.packs.metadata.*;
import net.minecraft.server.packs.resources.*;
import java.io.*;
import java.util.*;
import java.util.function.*;

public interface PackResources extends AutoCloseable {
	IoSupplier<InputStream> m_8017_(String... path);

	IoSupplier<InputStream> m_214146_(PackType type, ResourceLocation location);

	void m_8031_(PackType type, String namespace, String path, ResourceOutput output);

	Set<String> m_5698_(PackType type);

	<T> T m_5550_(MetadataSectionSerializer<T> serializer) throws java.io.IOException;

	String m_5542_();

	boolean m_246538_();

	@Override void close();

	interface ResourceOutput extends BiConsumer<ResourceLocation, IoSupplier<InputStream>> {
	}
}

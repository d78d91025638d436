// Stand-in.
package net.minecraft.server.packs.resources;

import net.minecraft.server.packs.*;
import java.io.*;

public record Resource(PackResources source, IoSupplier<InputStream> streamSupplier) {
	public InputStream m_215507_() throws IOException { return streamSupplier.get(); }
}

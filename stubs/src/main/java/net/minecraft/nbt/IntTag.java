// Stand-in.
package net.minecraft.nbt;

import java.io.*;

public record IntTag(int value) implements Tag {
	public byte m_7060_() { return 3; }
	public Tag m_6426_() { return this; }
	public void m_6434_(DataOutput output) throws IOException { output.writeInt(value); }
}

// Stand-in.
package net.minecraft.nbt;

import java.io.*;

public interface Tag {
	byte m_7060_();

	Tag m_6426_();

	void m_6434_(DataOutput output) throws IOException;

	static Tag read(byte type, DataInput input) throws IOException {
		return switch (type) {
			case 3 -> new IntTag(input.readInt());
			case 8 -> new StringTag(input.readUTF());
			case 10 -> CompoundTag.read(input);
			// Only int, string and compound payloads are read; the game's reader knows every tag
			// type.
			default -> throw new IOException("Unsupported tag type " + type);
		};
	}
}

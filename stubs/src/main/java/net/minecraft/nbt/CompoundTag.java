// Stand-in.
package net.minecraft.nbt;

import java.io.*;
import java.util.*;

public class CompoundTag implements Tag {
	private final Map<String, Tag> tags = new LinkedHashMap<>();

	public byte m_7060_() { return 10; }
	public boolean m_128456_() { return tags.isEmpty(); }
	public void m_128365_(String key, Tag tag) { tags.put(key, tag); }
	public Tag m_128423_(String key) { return tags.get(key); }
	public void m_128359_(String key, String value) { tags.put(key, new StringTag(value)); }
	public String m_128461_(String key) { return tags.get(key) instanceof StringTag tag ? tag.value() : ""; }
	public void m_128405_(String key, int value) { tags.put(key, new IntTag(value)); }
	public int m_128451_(String key) { return tags.get(key) instanceof IntTag tag ? tag.value() : 0; }
	/**
	 * Type 99 matches nothing here; in the game it matches any numeric tag.
	 */
	public boolean m_128425_(String key, int type) { return tags.containsKey(key) && tags.get(key).m_7060_() == type; }

	public CompoundTag m_6426_() {
		CompoundTag copy = new CompoundTag();
		tags.forEach((key, tag) -> copy.tags.put(key, tag.m_6426_()));
		return copy;
	}

	public void m_6434_(DataOutput output) throws IOException {
		for (Map.Entry<String, Tag> entry : tags.entrySet()) {
			output.writeByte(entry.getValue().m_7060_());
			output.writeUTF(entry.getKey());
			entry.getValue().m_6434_(output);
		}
		output.writeByte(0);
	}

	static CompoundTag read(DataInput input) throws IOException {
		CompoundTag tag = new CompoundTag();
		for (byte type = input.readByte(); type != 0; type = input.readByte()) {
			String key = input.readUTF();
			tag.tags.put(key, Tag.read(type, input));
		}
		return tag;
	}

	@Override public boolean equals(Object other) { return other instanceof CompoundTag tag && tag.tags.equals(tags); }

	@Override public int hashCode() { return tags.hashCode(); }

}

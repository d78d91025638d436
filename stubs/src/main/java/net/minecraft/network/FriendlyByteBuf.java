// Stand-in.
package net.minecraft.network;

import io.netty.buffer.*;
import io.netty.handler.codec.*;
import net.minecraft.core.registries.*;
import net.minecraft.nbt.*;
import net.minecraft.resources.*;
import net.minecraft.world.item.*;
import java.io.*;
import java.nio.charset.*;

/** The game's packet buffer: var-ints, strings, ids, items and NBT over a netty buffer. */
public class FriendlyByteBuf {
	private final ByteBuf source;

	public FriendlyByteBuf(ByteBuf source) { this.source = source; }
	public boolean readBoolean() { return source.readBoolean(); }

	public FriendlyByteBuf writeBoolean(boolean value) {
		source.writeBoolean(value);
		return this;
	}

	public int m_130242_() {
		int value = 0;
		for (int shift = 0; ; shift += 7) {
			if (shift >= 35) throw new DecoderException("VarInt too big");
			byte b = source.readByte();
			value |= (b & 0x7F) << shift;
			if ((b & 0x80) == 0) return value;
		}
	}

	public FriendlyByteBuf m_130130_(int value) {
		while ((value & ~0x7F) != 0) {
			source.writeByte(value & 0x7F | 0x80);
			value >>>= 7;
		}
		source.writeByte(value);
		return this;
	}

	public String m_130136_(int maxLength) {
		int bytes = m_130242_();
		if (bytes > maxLength * 3) throw new DecoderException("String buffer too long: " + bytes);
		if (bytes < 0) throw new DecoderException("Negative string length");
		String string = source.readCharSequence(bytes, StandardCharsets.UTF_8).toString();
		if (string.length() > maxLength) throw new DecoderException("String too long: " + string.length());
		return string;
	}

	public FriendlyByteBuf m_130072_(String string, int maxLength) {
		if (string.length() > maxLength) throw new EncoderException("String too long: " + string.length());
		byte[] bytes = string.getBytes(StandardCharsets.UTF_8);
		m_130130_(bytes.length);
		source.writeBytes(bytes);
		return this;
	}

	public ResourceLocation m_130281_() { return new ResourceLocation(m_130136_(32767)); }
	public FriendlyByteBuf m_130085_(ResourceLocation id) { return m_130072_(id.toString(), 32767); }

	public CompoundTag m_130260_() {
		try {
			byte type = source.readByte();
			// No size limit is enforced; the game caps the NBT it reads from a packet.
			return type == 0 ? null : (CompoundTag) Tag.read(type, new ByteBufInputStream(source));
		} catch (IOException e) {
			throw new DecoderException(e);
		}
	}

	public FriendlyByteBuf m_130079_(CompoundTag tag) {
		if (tag == null) return writeBoolean(false);
		source.writeByte(10);
		try {
			tag.m_6434_(new ByteBufOutputStream(source));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		return this;
	}

	public ItemStack m_130267_() {
		if (!readBoolean()) return ItemStack.f_41583_;
		// Items travel as their id string here; the game writes a numeric registry id, so these
		// bytes do not match its packets.
		ItemStack stack = new ItemStack(BuiltInRegistries.f_257033_.m_7745_(m_130281_()), source.readByte());
		stack.m_41751_(m_130260_());
		return stack;
	}

	public FriendlyByteBuf m_130055_(ItemStack stack) {
		writeBoolean(!stack.m_41619_());
		if (!stack.m_41619_()) {
			m_130085_(BuiltInRegistries.f_257033_.m_7981_(stack.m_41720_()));
			source.writeByte(stack.m_41613_());
			m_130079_(stack.m_41783_());
		}
		return this;
	}
}

// Stand-in.
package net.minecraftforge.fml.config;

import net.minecraftforge.common.*;

/** A registered config: its type, spec and file name "<modid>-<type>.toml". */
public record ModConfig(Type type, ForgeConfigSpec spec, String fileName) {
	public enum Type {
		COMMON, CLIENT, SERVER
	}
}

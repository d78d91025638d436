// Stand-in.
package net.minecraftforge.fml;

import net.minecraftforge.common.*;
import net.minecraftforge.fml.config.*;
import java.util.*;

/** The loading mod's context: the configs it registers, named after its mod id. */
public class ModLoadingContext {
	/**
	 * One shared instance here; Forge tracks the active mod per thread.
	 */
	private static final ModLoadingContext INSTANCE = new ModLoadingContext();
	private final List<ModConfig> configs = new ArrayList<>();
	private String modId;

	public static ModLoadingContext get() { return INSTANCE; }
	public void setActiveMod(String modId) { this.modId = modId; }
	public List<ModConfig> configs() { return configs; }

	public void registerConfig(ModConfig.Type type, ForgeConfigSpec spec) {
		configs.add(new ModConfig(type, spec, modId + "-" + type.name().toLowerCase(Locale.ROOT) + ".toml"));
	}
}

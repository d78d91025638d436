// Stand-in.
package net.minecraft.world.level.material;

import net.minecraft.core.registries.*;
import net.minecraft.tags.*;

public abstract class Fluid {
	private final FluidState defaultState = new FluidState();

	public abstract boolean m_7444_(FluidState state);

	public final FluidState m_76145_() { return defaultState; }
	public boolean m_205067_(TagKey<Fluid> tag) { return BuiltInRegistries.f_257020_.isInTag(tag, this); }
}

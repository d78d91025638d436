// Stand-in.
package net.minecraft.world.level.material;

import net.minecraft.core.registries.*;
import net.minecraft.resources.*;

/** Vanilla fluids: empty, water and lava with their flowing forms. */
public final class Fluids {
	public static final Fluid f_76191_ = register("empty", new Fluid() {
		@Override public boolean m_7444_(FluidState state) { return false; }
	});
	public static final FlowingFluid f_76192_ = register("flowing_water", new Vanilla(false));
	public static final FlowingFluid f_76193_ = register("water", new Vanilla(true));
	public static final FlowingFluid f_76194_ = register("flowing_lava", new Vanilla(false));
	public static final FlowingFluid f_76195_ = register("lava", new Vanilla(true));

	private static <T extends Fluid> T register(String id, T fluid) { return BuiltInRegistries.f_257020_.register(new ResourceLocation(id), fluid); }

	private static final class Vanilla extends FlowingFluid {
		private final boolean source;

		private Vanilla(boolean source) { this.source = source; }
		private boolean water() { return this == f_76192_ || this == f_76193_; }

		@Override public Fluid m_5615_() { return water() ? f_76192_ : f_76194_; }

		@Override public Fluid m_5613_() { return water() ? f_76193_ : f_76195_; }

		@Override public boolean m_7444_(FluidState state) { return source; }
	}
}

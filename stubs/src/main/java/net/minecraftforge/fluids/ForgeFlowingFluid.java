// Stand-in.
package net.minecraftforge.fluids;

import net.minecraft.world.item.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.material.*;
import java.util.function.*;

public abstract class ForgeFlowingFluid extends FlowingFluid {
	private final Properties properties;

	protected ForgeFlowingFluid(Properties properties) { this.properties = properties; }
	public FluidType getFluidType() { return properties.fluidType.get(); }
	@Override public Fluid m_5615_() { return properties.flowing.get(); }
	@Override public Fluid m_5613_() { return properties.still.get(); }

	public static class Source extends ForgeFlowingFluid {
		public Source(Properties properties) { super(properties); }
		@Override public boolean m_7444_(FluidState state) { return true; }
	}

	public static class Flowing extends ForgeFlowingFluid {
		public Flowing(Properties properties) { super(properties); }
		@Override public boolean m_7444_(FluidState state) { return false; }
	}

	/** The fluid's type, source and flowing forms; its bucket and block are kept by the game, not here. */
	public static class Properties {
		private final Supplier<? extends FluidType> fluidType;
		private final Supplier<? extends Fluid> still;
		private final Supplier<? extends Fluid> flowing;

		public Properties(Supplier<? extends FluidType> fluidType, Supplier<? extends Fluid> still, Supplier<? extends Fluid> flowing) {
			this.fluidType = fluidType;
			this.still = still;
			this.flowing = flowing;
		}

		/**
		 * Discards its argument, whereas Forge stores it and returns it from the fluid's
		 * getBucket.
		 */
		public Properties bucket(Supplier<? extends Item> bucket) { return this; }
		public Properties block(Supplier<? extends LiquidBlock> block) { return this; }
	}
}

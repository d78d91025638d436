// Stand-in.
package net.minecraftforge.fluids;

import net.minecraft.network.chat.*;
import net.minecraft.resources.*;
import net.minecraftforge.client.extensions.common.*;
import net.minecraftforge.registries.*;
import java.util.function.*;

public class FluidType {
	/**
	 * The properties are ignored here, unlike Forge, whose fluid type takes its settings from
	 * them.
	 */
	public FluidType(Properties properties) {
	}

	public String getDescriptionId() {
		ResourceLocation id = ForgeRegistries.FLUID_TYPES.get().getKey(this);
		return "fluid_type." + id.m_135827_() + "." + id.m_135815_().replace('/', '.');
	}

	public Component getDescription() { return Component.m_237115_(getDescriptionId()); }

	public void initializeClient(Consumer<IClientFluidTypeExtensions> consumer) {
	}

	public static final class Properties {
		public static Properties create() { return new Properties(); }
	}
}

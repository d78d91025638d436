// Stand-in.
package net.minecraftforge.client.extensions.common;

import net.minecraftforge.fluids.*;

public interface IClientFluidTypeExtensions {
	IClientFluidTypeExtensions DEFAULT = new IClientFluidTypeExtensions() {
	};

	static IClientFluidTypeExtensions of(FluidType type) {
		IClientFluidTypeExtensions[] found = {DEFAULT};
		type.initializeClient(extensions -> found[0] = extensions);
		return found[0];
	}

	default int getTintColor() { return 0xFFFFFFFF; }
}

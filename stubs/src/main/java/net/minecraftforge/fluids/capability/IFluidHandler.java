// Stand-in.
package net.minecraftforge.fluids.capability;

/**
 * Holds only FluidAction; Forge's interface also declares fill and drain.
 */
public interface IFluidHandler {
	enum FluidAction {
		EXECUTE, SIMULATE;

		public boolean execute() { return this == EXECUTE; }
	}
}

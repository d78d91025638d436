// Stand-in.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.material.*;
import java.util.function.*;

public class LiquidBlock extends Block {
	/**
	 * The fluid is ignored here, unlike Minecraft, which keeps it.
	 */
	public LiquidBlock(Supplier<? extends FlowingFluid> fluid, BlockBehaviour.Properties properties) { super(properties); }
}

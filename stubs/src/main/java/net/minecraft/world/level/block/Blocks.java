// Stand-in.
package net.minecraft.world.level.block;

import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.world.level.block.state.*;

/** Vanilla blocks: air and the blocks of the flat world. */
public final class Blocks {
	public static final Block f_50016_ = register("air");

	static {
		register("grass_block");
	}

	private static Block register(String id) {
		return BuiltInRegistries.f_256975_.register(new ResourceLocation(id), new Block(BlockBehaviour.Properties.m_284310_()));
	}
}

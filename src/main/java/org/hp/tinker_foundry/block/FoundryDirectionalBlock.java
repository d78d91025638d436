/*
 * Plain block with a FACING state and no block entity. TFBlocks binds FoundryBlockEntity only to
 * FoundryHorizontalBlock instances, so it leaves this block out.
 */
package org.hp.tinker_foundry.block;

import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.block.state.properties.*;

/** The faucet: faces any of the six directions and holds no fluid itself. */
public class FoundryDirectionalBlock extends Block {
	public static final DirectionProperty FACING = BlockStateProperties.f_61372_;

	public FoundryDirectionalBlock() { super(BlockBehaviour.Properties.m_284310_()); }

	/**
	 * Without this, states of this block would carry no FACING value.
	 */
	@Override protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) { builder.m_61104_(FACING); }
}

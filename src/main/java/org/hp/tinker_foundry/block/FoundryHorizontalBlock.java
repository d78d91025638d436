/*
 * Base block of every fluid device. It fixes a capacity in mB at construction, which
 * FoundryBlockEntity.fill reads for non-controllers. It adds FACING to its states and creates a
 * FoundryBlockEntity for each placed block.
 */
package org.hp.tinker_foundry.block;

import net.minecraft.core.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.block.state.properties.*;

import org.hp.tinker_foundry.block.entity.*;

/** A fluid device facing one horizontal direction: tank, drain, table, basin or alloyer. */
public class FoundryHorizontalBlock extends Block implements EntityBlock {
	public static final DirectionProperty FACING = BlockStateProperties.f_61374_;
	private final int capacity;

	public FoundryHorizontalBlock(int capacity) {
		super(BlockBehaviour.Properties.m_284310_());
		this.capacity = capacity;
	}

	/** Fluid the device holds, in mB. */
	public int capacity() { return capacity; }

	@Override protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) { builder.m_61104_(FACING); }

	/**
	 * TFBlocks binds the block entity type to all instances of this class, controllers included.
	 */
	@Override public BlockEntity m_142194_(BlockPos pos, BlockState state) { return new FoundryBlockEntity(pos, state); }
}

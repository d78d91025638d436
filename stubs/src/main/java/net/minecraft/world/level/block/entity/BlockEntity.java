// Stand-in.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.state.*;

public class BlockEntity {
	private final BlockPos worldPosition;
	private final BlockState blockState;
	private Level level;

	/**
	 * The type is not stored here, unlike Minecraft, which keeps it.
	 */
	public BlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
		this.worldPosition = pos;
		this.blockState = state;
	}

	public BlockPos m_58899_() { return worldPosition; }

	public BlockState m_58900_() { return level == null ? blockState : level.m_8055_(worldPosition); }
	public Level m_58904_() { return level; }
	public void m_142339_(Level level) { this.level = level; }

	public void m_6596_() {
	}
}

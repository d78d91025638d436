// Stand-in.
package net.minecraft.world.phys;

import net.minecraft.core.*;

public class BlockHitResult extends HitResult {
	private final boolean miss;
	private final BlockPos blockPos;

	public BlockHitResult(boolean miss, BlockPos blockPos) {
		this.miss = miss;
		this.blockPos = blockPos;
	}

	@Override public Type m_6662_() { return miss ? Type.MISS : Type.BLOCK; }
	public BlockPos m_82425_() { return blockPos; }
}

// Stand-in.
package net.minecraft.world.level;

import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.*;
import java.util.*;

/** A flat world: grass below y 64 and air above, unless a block was set. */
public class Level {
	private final Map<BlockPos, BlockState> states = new HashMap<>();
	private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();

	public BlockState m_8055_(BlockPos pos) {
		BlockState state = states.get(pos);
		if (state != null) return state;
		return BuiltInRegistries.f_256975_.m_7745_(new ResourceLocation(pos.m_123342_() < 64 ? "grass_block" : "air")).m_49966_();
	}

	public BlockEntity m_7702_(BlockPos pos) { return blockEntities.get(pos); }

	/**
	 * Ignores the flags and always returns true, while Minecraft's setBlock can return false, for
	 * example outside the build height.
	 */
	public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
		Block old = m_8055_(pos).m_60734_();
		states.put(pos, state);
		if (old != state.m_60734_()) blockEntities.remove(pos);
		if (state.m_60734_() instanceof EntityBlock block && !blockEntities.containsKey(pos)) {
			BlockEntity entity = block.m_142194_(pos, state);
			entity.m_142339_(this);
			blockEntities.put(pos, entity);
		}
		return true;
	}
}

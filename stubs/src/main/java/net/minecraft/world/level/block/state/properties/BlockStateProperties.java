// Stand-in.
package net.minecraft.world.level.block.state.properties;

import net.minecraft.core.*;
import java.util.*;

public final class BlockStateProperties {
	public static final DirectionProperty f_61372_ = new DirectionProperty("facing", List.of(Direction.NORTH, Direction.EAST, Direction.SOUTH, Direction.WEST, Direction.UP, Direction.DOWN));
	/**
	 * Minecraft orders these NORTH, EAST, SOUTH, WEST; this stub lists another order.
	 */
	public static final DirectionProperty f_61374_ = new DirectionProperty("facing", List.of(Direction.NORTH, Direction.SOUTH, Direction.WEST, Direction.EAST));
}

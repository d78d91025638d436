// Stand-in.
package net.minecraft.world.level.block.state.properties;

import net.minecraft.core.*;
import java.util.*;

public class DirectionProperty extends Property<Direction> {
	public DirectionProperty(String name, List<Direction> values) { super(name, Direction.class, values); }
}

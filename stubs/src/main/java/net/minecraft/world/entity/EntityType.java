// Stand-in.
package net.minecraft.world.entity;

import net.minecraft.core.registries.*;
import net.minecraft.tags.*;

public class EntityType<T> {
	public boolean m_204039_(TagKey<EntityType<?>> tag) { return BuiltInRegistries.f_256780_.isInTag(tag, this); }
}

// Stand-in.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.renderer.texture.*;
import net.minecraft.client.resources.model.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;

/** Item models: the model of an item draws the sprite ns:item/<path>; an empty stack has the missing sprite. */
public class ItemRenderer {
	/**
	 * Ignores level, entity and seed, so item model overrides never apply.
	 */
	public BakedModel m_174264_(ItemStack stack, Level level, Object entity, int seed) {
		ResourceLocation id = BuiltInRegistries.f_257033_.m_7981_(stack.m_41720_());
		return new BakedModel(new TextureAtlasSprite(new SpriteContents(stack.m_41619_() ? MissingTextureAtlasSprite.m_118071_() : id.m_247266_(path -> "item/" + path))));
	}
}

// Stand-in.
package net.minecraft.client.resources.model;

import net.minecraft.client.renderer.texture.*;

public record BakedModel(TextureAtlasSprite m_6160_) {
}

// Stand-in.
package net.minecraft.client.renderer.texture;

import net.minecraft.resources.*;

public record SpriteContents(ResourceLocation m_246162_) {
}

// Stand-in.
package net.minecraft.client.renderer.texture;

public record TextureAtlasSprite(SpriteContents m_245424_) {
}

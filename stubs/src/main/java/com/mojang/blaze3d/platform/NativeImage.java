// Stand-in.
package com.mojang.blaze3d.platform;

import java.awt.image.*;
import java.io.*;
import javax.imageio.*;

/** An image read from PNG; pixels are answered as ABGR, as the game's native images store them. */
public class NativeImage implements AutoCloseable {
	private final BufferedImage image;

	private NativeImage(BufferedImage image) { this.image = image; }

	public static NativeImage m_85058_(InputStream input) throws IOException {
		BufferedImage image = ImageIO.read(input);
		if (image == null) throw new IOException("Bad PNG image");
		return new NativeImage(image);
	}

	public int m_84982_() { return image.getWidth(); }
	public int m_85084_() { return image.getHeight(); }

	public int m_84985_(int x, int y) {
		int argb = image.getRGB(x, y);
		return (argb & 0xFF00FF00) | ((argb & 0xFF) << 16) | ((argb >> 16) & 0xFF);
	}

	/**
	 * Closing does nothing here, whereas the game's NativeImage frees its native pixel memory on
	 * close.
	 */
	@Override public void close() {
	}
}

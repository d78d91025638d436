// Stand-in.
package net.minecraft.client;

import net.minecraft.client.color.item.*;
import net.minecraft.client.gui.screens.*;
import net.minecraft.client.renderer.entity.*;
import net.minecraft.client.resources.language.*;
import net.minecraft.server.packs.resources.*;
import java.io.*;

/** The client: game directory, loading overlay, client resources, language, item renderer and item colours. */
public class Minecraft {
	private static Minecraft instance;
	public final File f_91069_;
	private final ItemRenderer itemRenderer = new ItemRenderer();
	private final ItemColors itemColors = new ItemColors();
	private final LanguageManager languageManager;
	private ResourceManager resourceManager;
	private Overlay overlay;

	public Minecraft(File gameDirectory, String language, ResourceManager resourceManager) {
		this.f_91069_ = gameDirectory;
		this.languageManager = new LanguageManager(language);
		this.resourceManager = resourceManager;
		instance = this;
	}

	public static Minecraft m_91087_() { return instance; }
	public Overlay m_91265_() { return overlay; }
	public void m_91150_(Overlay overlay) { this.overlay = overlay; }
	public ItemRenderer m_91291_() { return itemRenderer; }
	public ItemColors getItemColors() { return itemColors; }
	public ResourceManager m_91098_() { return resourceManager; }
	public void setResourceManager(ResourceManager resourceManager) { this.resourceManager = resourceManager; }
	public LanguageManager m_91102_() { return languageManager; }
}

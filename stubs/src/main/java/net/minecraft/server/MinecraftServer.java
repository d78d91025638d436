// Stand-in.
package net.minecraft.server;

import net.minecraft.commands.*;
import net.minecraft.core.*;
import net.minecraft.server.level.*;
import net.minecraft.world.item.crafting.*;

/** The integrated server of a single-player world. */
public class MinecraftServer {
	private final RecipeManager recipeManager = new RecipeManager();
	private final Commands commands = new Commands();
	private final ServerLevel overworld = new ServerLevel();

	public RecipeManager m_129894_() { return recipeManager; }
	public Commands m_129892_() { return commands; }
	public ServerLevel m_129783_() { return overworld; }

	/**
	 * Returns a fresh RegistryAccess on every call, while Minecraft's server keeps one.
	 */
	public RegistryAccess m_206579_() {
		return new RegistryAccess() {
		};
	}
}

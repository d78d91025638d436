// Stand-in.
package net.minecraftforge.event.server;

import net.minecraft.server.*;
import net.minecraftforge.eventbus.api.*;

public class ServerStartedEvent extends Event {
	private final MinecraftServer server;

	public ServerStartedEvent(MinecraftServer server) { this.server = server; }
	public MinecraftServer getServer() { return server; }
}

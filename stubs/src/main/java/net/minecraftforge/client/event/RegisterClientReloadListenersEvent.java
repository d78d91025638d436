// Stand-in.
package net.minecraftforge.client.event;

import net.minecraft.server.packs.resources.*;
import net.minecraftforge.eventbus.api.*;
import java.util.*;

public class RegisterClientReloadListenersEvent extends Event {
	private final List<ResourceManagerReloadListener> listeners;

	public RegisterClientReloadListenersEvent(List<ResourceManagerReloadListener> listeners) { this.listeners = listeners; }
	public void registerReloadListener(ResourceManagerReloadListener listener) { listeners.add(listener); }
}

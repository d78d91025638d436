// Stand-in.
package net.minecraftforge.common;

import net.minecraftforge.eventbus.*;
import net.minecraftforge.eventbus.api.*;

public final class MinecraftForge {
	public static final IEventBus EVENT_BUS = new EventBus();
}

/*
 * Forge mod entry point. The constructor attaches every deferred register, the automatic resource
 * pack and the COMMON config to the mod event bus. It also adds game-bus listeners for the debug
 * command and for deriving melting recipes once the server has started. Attaching the registers in
 * the constructor lets each one receive the registry events that follow.
 */
package org.hp.tinker_foundry;

import net.minecraft.server.packs.resources.*;
import net.minecraftforge.client.event.*;
import net.minecraftforge.common.*;
import net.minecraftforge.eventbus.api.*;
import net.minecraftforge.fml.*;
import net.minecraftforge.fml.common.*;
import net.minecraftforge.fml.config.*;
import net.minecraftforge.fml.javafmlmod.*;

import org.hp.tinker_foundry.client.*;
import org.hp.tinker_foundry.common.*;
import org.hp.tinker_foundry.debug.*;
import org.hp.tinker_foundry.recipe.*;
import org.hp.tinker_foundry.registry.*;
import org.slf4j.*;

/** Mod entry point: registers the mod's content, its automatic pack, its config and its commands. */
@Mod(TinkerFoundry.MODID)
public final class TinkerFoundry {
	/**
	 * Namespace of every register, resource location and the logger.
	 */
	public static final String MODID = "tinker_foundry";
	public static final Logger LOGGER = LoggerFactory.getLogger(MODID);

	public TinkerFoundry() {
		IEventBus bus = FMLJavaModLoadingContext.get().getModEventBus();
		TFBlocks.BLOCKS.register(bus);
		TFBlocks.BLOCK_ENTITIES.register(bus);
		TFItems.ITEMS.register(bus);
		TFFluids.register(bus);
		TFRecipes.TYPES.register(bus);
		TFRecipes.SERIALIZERS.register(bus);
		AutomaticFluidResources.register(bus);
		ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, FoundryConfig.SPEC);
		MinecraftForge.EVENT_BUS.addListener(FoundryDebugCommand::register);
		// This listener goes on the game bus, not the mod bus, because server start is a game
		// event.
		MinecraftForge.EVENT_BUS.addListener(AutomaticMeltingRecipes::onServerStarted);
		// Texture-derived tints are read again after every client resource reload.
		bus.addListener((RegisterClientReloadListenersEvent event) ->
				event.registerReloadListener((ResourceManagerReloadListener) manager -> AutomaticFluidColors.clear()));
	}
}

/*
 * Adds an always-enabled pack at the top position that serves generated fluid resources from
 * memory. register hooks addPacks onto the given bus. Each pack finder event then adds a
 * repository source whose factory builds a MemoryPack bound to that event's pack type. The
 * MemoryPack fetches TFFluids.automaticResources lazily on its first lookup and answers root
 * metadata, single lookups, listings and namespace queries from that one snapshot. It yields
 * nothing for any other pack type.
 */
package org.hp.tinker_foundry.common;

import com.google.gson.JsonObject;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import net.minecraft.SharedConstants;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.PackResources;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.metadata.MetadataSectionSerializer;
import net.minecraft.server.packs.repository.Pack;
import net.minecraft.server.packs.repository.PackSource;
import net.minecraft.server.packs.resources.IoSupplier;
import net.minecraft.world.flag.FeatureFlagSet;
import net.minecraftforge.event.AddPackFindersEvent;
import net.minecraftforge.eventbus.api.IEventBus;

import org.hp.tinker_foundry.registry.TFFluids;

public final class AutomaticFluidResources {
	private static final String ID = "tinker_foundry:automatic_fluids";
	private static final Component TITLE = Component.m_237113_("Tinker Foundry Automatic Fluids");

	public static void register(IEventBus bus) {
		bus.addListener(AutomaticFluidResources::addPacks);
	}

	private static void addPacks(AddPackFindersEvent event) {
		// The pack type is captured from the event, so client resources and server data each get a
		// pack bound to their own type.
		var type = event.getPackType();
		event.addRepositorySource(sink -> {
			// The factory ignores its argument and builds a fresh MemoryPack on every call, so
			// each one takes its own snapshot.
			var pack = Pack.m_245512_(
					ID, TITLE, true, ignored -> new MemoryPack(type),
					new Pack.Info(
							TITLE,
							SharedConstants.m_183709_().m_264084_(PackType.SERVER_DATA),
							SharedConstants.m_183709_().m_264084_(PackType.CLIENT_RESOURCES),
							FeatureFlagSet.m_246902_(),
							true),
					type,
					Pack.Position.TOP,
					true,
					PackSource.f_10528_);
			sink.accept(pack);
		});
	}

	private AutomaticFluidResources() {
	}

	/** In-memory pack serving the generated resources for a single pack type. */
	private static final class MemoryPack implements PackResources {
		private final PackType type;
		/**
		 * Stays null until the first resources() call. After that it holds an unmodifiable copy;
		 * Map.copyOf throws NullPointerException if the source has null keys or values.
		 */
		private Map<ResourceLocation, byte[]> resources;

		private MemoryPack(PackType type) {
			this.type = type;
		}

		private Map<ResourceLocation, byte[]> resources() {
			// Passes true only for client resources, so data packs receive the server-side set.
			if (resources == null) resources = Map.copyOf(TFFluids.automaticResources(type == PackType.CLIENT_RESOURCES));
			return resources;
		}

		private JsonObject metadata() {
			var json = new JsonObject();
			json.addProperty("description", "Tinker Foundry Automatic Fluids");
			// The format number comes from the running version for this pack's own type.
			json.addProperty("pack_format", SharedConstants.m_183709_().m_264084_(type));
			return json;
		}

		private byte[] rootMetadata() {
			var json = new JsonObject();
			json.add("pack", metadata());
			return json.toString().getBytes(StandardCharsets.UTF_8);
		}

		@Override
		public IoSupplier<InputStream> m_8017_(String... path) {
			// Only a root-level "pack.mcmeta" is served; any other root path gives null.
			return path.length == 1 && "pack.mcmeta".equals(path[0])
					? () -> new ByteArrayInputStream(rootMetadata())
					: null;
		}

		@Override
		public IoSupplier<InputStream> m_214146_(PackType requestedType, ResourceLocation location) {
			// A mismatched type or an unknown location gives null. Each supplier call opens a new
			// stream over the same array.
			var data = requestedType == type ? resources().get(location) : null;
			return data == null ? null : () -> new ByteArrayInputStream(data);
		}

		@Override
		public void m_8031_(PackType requestedType, String namespace, String path, PackResources.ResourceOutput output) {
			if (requestedType != type) return;
			// The trailing slash makes "models" match "models/x" but not "models_extra/x". An
			// empty path lists everything in the namespace.
			var root = path.isEmpty() ? "" : path + "/";
			resources().forEach((location, data) -> {
				if (!location.m_135827_().equals(namespace) || !location.m_135815_().startsWith(root)) return;
				output.accept(location, () -> new ByteArrayInputStream(data));
			});
		}

		@Override
		public Set<String> m_5698_(PackType requestedType) {
			// Sorted set; an empty one is returned for other pack types.
			var namespaces = new TreeSet<String>();
			if (requestedType != type) return namespaces;
			resources().keySet().forEach(location -> namespaces.add(location.m_135827_()));
			return namespaces;
		}

		@Override
		public <T> T m_5550_(MetadataSectionSerializer<T> serializer) {
			// Only the "pack" section is answered, from freshly built metadata; any other section
			// gives null.
			return "pack".equals(serializer.m_7991_()) ? serializer.m_6322_(metadata()) : null;
		}

		@Override
		public String m_5542_() {
			return ID;
		}

		@Override
		public boolean m_246538_() {
			return true;
		}

		@Override
		public void close() {
		}
	}
}

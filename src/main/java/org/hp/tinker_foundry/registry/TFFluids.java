/*
 * Registers, for each material in MATERIAL_TAGS, a molten fluid type, a source and a flowing
 * fluid, a liquid block and a bucket, plus a potion fluid. All go through four deferred registers
 * that register attaches to the mod bus. The static block runs molten for each material; molten
 * calls fluid to create the fluids and record the source in EXTRA_SOURCES, then builds the block
 * and bucket from that source. automaticResources turns the same EXTRA_SOURCES entries into JSON
 * files for the automatic pack.
 */
package org.hp.tinker_foundry.registry;

import java.nio.charset.*;
import java.util.*;
import java.util.function.*;

import net.minecraft.network.chat.*;
import net.minecraft.resources.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.material.*;
import net.minecraftforge.client.extensions.common.*;
import net.minecraftforge.eventbus.api.*;
import net.minecraftforge.fluids.*;
import net.minecraftforge.registries.*;

import org.hp.tinker_foundry.*;
import org.hp.tinker_foundry.client.*;
import org.hp.tinker_foundry.common.*;

/** Per material a molten fluid type, source and flowing fluid, liquid block and bucket; and the potion fluid. */
public final class TFFluids {
	public static final DeferredRegister<FluidType> FLUID_TYPES = DeferredRegister.create(ForgeRegistries.Keys.FLUID_TYPES, TinkerFoundry.MODID);
	public static final DeferredRegister<Fluid> FLUIDS = DeferredRegister.create(ForgeRegistries.Keys.FLUIDS, TinkerFoundry.MODID);
	/**
	 * Separate from TFBlocks.BLOCKS, so liquid blocks are not shell.
	 */
	public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(ForgeRegistries.Keys.BLOCKS, TinkerFoundry.MODID);
	public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.Keys.ITEMS, TinkerFoundry.MODID);
	/**
	 * Fallback colour for materials without an explicit one, here iron and gold.
	 */
	private static final int DEFAULT_COLOR = 0xFFFF7A1A;

	public static final MaterialTags MATERIAL_TAGS = new MaterialTags(Map.of(
			"iron", new Material(List.of("minecraft:iron_ingot", "minecraft:iron_nugget", "minecraft:iron_block", "minecraft:raw_iron"), null),
			"gold", new Material(List.of("minecraft:gold_ingot", "minecraft:gold_nugget", "minecraft:gold_block", "minecraft:raw_gold"), null),
			"copper", new Material(List.of("minecraft:copper_ingot", "minecraft:copper_block", "minecraft:raw_copper"), 0xFFE0773F)));

	/** Source fluids by name: "molten/<material>" for each material, and "potion". */
	public static final Map<String, RegistryObject<FlowingFluid>> EXTRA_SOURCES = new LinkedHashMap<>();

	static {
		// Map.of has no fixed order, so sorting keeps the registration order the same each run:
		// copper, gold, iron.
		MATERIAL_TAGS.materials().keySet().stream().sorted().forEach(TFFluids::molten);
		// The potion fluid gets an EXTRA_SOURCES entry but no block, bucket or pack resources.
		fluid("potion", FLUID_TYPES.register("potion", () -> new FluidType(FluidType.Properties.create())));
	}

	public static void register(IEventBus bus) {
		FLUID_TYPES.register(bus);
		FLUIDS.register(bus);
		BLOCKS.register(bus);
		ITEMS.register(bus);
	}

	/** The molten source fluid of a material. */
	public static Fluid metal(String material) { return EXTRA_SOURCES.get("molten/" + material).get(); }

	private static void molten(String material) {
		String name = "molten/" + material;
		// Copper brings its own colour; iron and gold get DEFAULT_COLOR.
		Integer explicit = MATERIAL_TAGS.materials().get(material).color();
		int color = explicit == null ? DEFAULT_COLOR : explicit;
		ForgeFlowingFluid.Properties properties = fluid(name, FLUID_TYPES.register(name, () -> new FluidType(FluidType.Properties.create()) {
			@Override public Component getDescription() { return AutomaticFluidNames.fluid(material, getDescriptionId()); }

			@Override public void initializeClient(Consumer<IClientFluidTypeExtensions> consumer) {
				consumer.accept(new IClientFluidTypeExtensions() {
					// The tint is looked up by fluid name, with the chosen colour passed along.
					@Override public int getTintColor() { return AutomaticFluidColors.tint(name, color); }
				});
			}
		}));
		// Available only because fluid, called just above, has already put the source in
		// EXTRA_SOURCES.
		RegistryObject<FlowingFluid> source = EXTRA_SOURCES.get(name);
		properties.block(BLOCKS.register(name, () -> new LiquidBlock(source, BlockBehaviour.Properties.m_284310_())))
				.bucket(ITEMS.register(name + "_bucket", () -> new BucketItem(source, new Item.Properties().m_41495_(Items.f_42446_).m_41487_(1)) {
					@Override public Component m_7626_(ItemStack stack) { return AutomaticFluidNames.bucket(material, m_5524_()); }
				}));
	}

	/** Registers the source "name" and flowing "name_flowing" fluids of a fluid type. */
	private static ForgeFlowingFluid.Properties fluid(String name, RegistryObject<FluidType> type) {
		// A one-element holder: the suppliers need Properties, which can only be built from the
		// two registry objects they create. They therefore read it later, at registration, after
		// it has been set.
		ForgeFlowingFluid.Properties[] properties = new ForgeFlowingFluid.Properties[1];
		RegistryObject<FlowingFluid> source = FLUIDS.register(name, () -> new ForgeFlowingFluid.Source(properties[0]));
		RegistryObject<FlowingFluid> flowing = FLUIDS.register(name + "_flowing", () -> new ForgeFlowingFluid.Flowing(properties[0]));
		// Recorded before returning so molten can look the source up.
		EXTRA_SOURCES.put(name, source);
		properties[0] = new ForgeFlowingFluid.Properties(type, source, flowing);
		return properties[0];
	}

	/** Per molten fluid: client, its blockstate and bucket model; server, its tag forge:molten_<material>. */
	public static Map<ResourceLocation, byte[]> automaticResources(boolean client) {
		// LinkedHashMap keeps the EXTRA_SOURCES order in the generated pack.
		Map<ResourceLocation, byte[]> resources = new LinkedHashMap<>();
		String mod = TinkerFoundry.MODID + ":";
		for (String name : EXTRA_SOURCES.keySet()) {
			// Skips potion.
			if (!name.startsWith("molten/")) continue;
			if (client) {
				put(resources, new ResourceLocation(TinkerFoundry.MODID, "blockstates/" + name + ".json"),
						"{\"variants\":{\"\":{\"model\":\"minecraft:block/lava\"}}}");
				// The bucket model points its fluid at the source id, e.g.
				// tinker_foundry:molten/gold.
				put(resources, new ResourceLocation(TinkerFoundry.MODID, "models/item/" + name + "_bucket.json"),
						"{\"parent\":\"forge:item/bucket_drip\",\"loader\":\"forge:fluid_container\",\"fluid\":\"" + mod + name + "\"}");
			} else {
				// E.g. "molten/iron" becomes forge:tags/fluids/molten_iron.json, listing
				// tinker_foundry:molten/iron and tinker_foundry:molten/iron_flowing.
				put(resources, new ResourceLocation("forge", "tags/fluids/molten_" + name.substring("molten/".length()) + ".json"),
						"{\"values\":[\"" + mod + name + "\",\"" + mod + name + "_flowing\"]}");
			}
		}
		return resources;
	}

	private static void put(Map<ResourceLocation, byte[]> resources, ResourceLocation location, String json) {
		// Stored as UTF-8 bytes.
		resources.put(location, json.getBytes(StandardCharsets.UTF_8));
	}

	/** A material's colour source items, ingot first, and its explicit colour or null. */
	public record Material(List<String> items, Integer color) {
	}

	public record MaterialTags(Map<String, Material> materials) {
		/**
		 * An unknown material gives an empty list, not null.
		 */
		public List<String> colorSourceItems(String material) {
			Material data = materials.get(material);
			return data == null ? List.of() : data.items();
		}

		/**
		 * E.g. copper gives true, while iron and unknown names give false.
		 */
		public boolean hasExplicitColor(String material) {
			Material data = materials.get(material);
			return data != null && data.color() != null;
		}
	}

	private TFFluids() {}
}

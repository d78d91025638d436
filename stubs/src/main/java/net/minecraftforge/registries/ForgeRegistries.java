// Stand-in.
package net.minecraftforge.registries;

import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.world.item.*;
import net.minecraft.world.item.crafting.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.material.*;
import net.minecraftforge.fluids.*;
import java.util.*;
import java.util.function.*;

public final class ForgeRegistries {
	/**
	 * Forge's fields are IForgeRegistry wrappers, but these hand out the vanilla built-in
	 * registries directly.
	 */
	public static final Registry<Block> BLOCKS = BuiltInRegistries.f_256975_;
	public static final Registry<Item> ITEMS = BuiltInRegistries.f_257033_;
	public static final Registry<Fluid> FLUIDS = BuiltInRegistries.f_257020_;
	private static final Registry<FluidType> FLUID_TYPE_REGISTRY = new Registry<>("forge:fluid_type", null);
	/**
	 * Always returns one fixed registry, unlike Forge's, which is created during startup.
	 */
	public static final Supplier<Registry<FluidType>> FLUID_TYPES = () -> FLUID_TYPE_REGISTRY;

	public static final class Keys {
		public static final ResourceKey<Registry<Block>> BLOCKS = BuiltInRegistries.f_256975_.key();
		public static final ResourceKey<Registry<FluidType>> FLUID_TYPES = FLUID_TYPE_REGISTRY.key();
		public static final ResourceKey<Registry<Fluid>> FLUIDS = Registries.f_256808_;
		public static final ResourceKey<Registry<Item>> ITEMS = Registries.f_256913_;
		public static final ResourceKey<Registry<BlockEntityType<?>>> BLOCK_ENTITY_TYPES = BuiltInRegistries.f_257049_.key();
		public static final ResourceKey<Registry<RecipeType<?>>> RECIPE_TYPES = BuiltInRegistries.f_256990_.key();
		public static final ResourceKey<Registry<RecipeSerializer<?>>> RECIPE_SERIALIZERS = BuiltInRegistries.f_256769_.key();
		public static final List<ResourceKey<?>> ORDER = List.of(BLOCKS, FLUID_TYPES, FLUIDS, ITEMS, BLOCK_ENTITY_TYPES, RECIPE_TYPES, RECIPE_SERIALIZERS);
	}
}

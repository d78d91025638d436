// Stand-in.
package net.minecraft.core.registries;

import net.minecraft.core.*;
import net.minecraft.resources.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.*;
import net.minecraft.world.item.alchemy.*;
import net.minecraft.world.item.crafting.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.material.*;

/** The game's registries, with the vanilla entries this stand-in knows. */
public final class BuiltInRegistries {
	public static final Registry<Block> f_256975_ = new Registry<>("block", "air");
	public static final Registry<Fluid> f_257020_ = new Registry<>("fluid", "empty");
	public static final Registry<Item> f_257033_ = new Registry<>("item", "air");
	public static final Registry<Potion> f_256980_ = new Registry<>("potion", "empty");
	public static final Registry<EntityType<?>> f_256780_ = new Registry<>("entity_type", "pig");
	public static final Registry<BlockEntityType<?>> f_257049_ = new Registry<>("block_entity_type", null);
	public static final Registry<RecipeType<?>> f_256990_ = new Registry<>("recipe_type", null);
	public static final Registry<RecipeSerializer<?>> f_256769_ = new Registry<>("recipe_serializer", null);

	static {
		bootstrap(Blocks.f_50016_, Fluids.f_76191_, Items.f_41852_, RecipeType.f_44107_, RecipeSerializer.f_44076_);
		for (String id : "empty water healing swiftness".split(" ")) {
			f_256980_.register(new ResourceLocation(id), new Potion());
		}
		for (String id : "pig cow zombie skeleton".split(" ")) {
			f_256780_.register(new ResourceLocation(id), new EntityType<>());
		}
	}

	/**
	 * The body is empty; reading the arguments initialises their classes and nothing more happens
	 * here, whereas the game's bootstrap fills every registry itself.
	 */
	private static void bootstrap(Object... vanilla) {
	}
}

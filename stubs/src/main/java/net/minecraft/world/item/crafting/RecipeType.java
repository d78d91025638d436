// Stand-in.
package net.minecraft.world.item.crafting;

import net.minecraft.core.registries.*;
import net.minecraft.resources.*;

public interface RecipeType<T extends Recipe<?>> {
	RecipeType<CraftingRecipe> f_44107_ = BuiltInRegistries.f_256990_.register(new ResourceLocation("crafting"), simple(new ResourceLocation("crafting")));
	RecipeType<StonecutterRecipe> f_44112_ = BuiltInRegistries.f_256990_.register(new ResourceLocation("stonecutting"), simple(new ResourceLocation("stonecutting")));

	static <T extends Recipe<?>> RecipeType<T> simple(ResourceLocation id) {
		return new RecipeType<>() {
			@Override public String toString() { return id.toString(); }
		};
	}
}

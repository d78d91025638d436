// Stand-in.
package net.minecraft.world.item.crafting;

import net.minecraft.core.*;
import net.minecraft.resources.*;
import net.minecraft.world.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;

/** Shared part of the vanilla recipes this stand-in loads: ingredients and one result; grids are not simulated. */
public abstract class CraftingRecipe implements Recipe<Container> {
	private final ResourceLocation id;
	private final NonNullList<Ingredient> ingredients;
	private final ItemStack result;

	protected CraftingRecipe(ResourceLocation id, NonNullList<Ingredient> ingredients, ItemStack result) {
		this.id = id;
		this.ingredients = ingredients;
		this.result = result;
	}

	@Override public ResourceLocation m_6423_() { return id; }

	@Override public NonNullList<Ingredient> m_7527_() { return ingredients; }

	@Override public ItemStack m_8043_(RegistryAccess registryAccess) { return result; }

	@Override public ItemStack m_5874_(Container container, RegistryAccess registryAccess) { return result.m_41777_(); }

	@Override public boolean m_5818_(Container container, Level level) {
		throw new UnsupportedOperationException("Crafting grids are not simulated in the stand-in");
	}

	/**
	 * Compares areas only, so a 3x1 shaped pattern fits a 1x3 grid here, while Minecraft's shaped
	 * recipes check width and height apart.
	 */
	@Override public boolean m_8004_(int width, int height) { return width * height >= ingredients.size(); }

	@Override public RecipeType<?> m_6671_() { return RecipeType.f_44107_; }
}

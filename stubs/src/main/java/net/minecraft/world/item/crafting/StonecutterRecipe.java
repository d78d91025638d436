// Stand-in.
package net.minecraft.world.item.crafting;

import com.google.gson.*;
import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.world.item.*;

/**
 * Inherits the match check that always throws, while Minecraft's stonecutter recipe tests the
 * first container slot against its ingredient.
 */
public class StonecutterRecipe extends CraftingRecipe {
	public StonecutterRecipe(ResourceLocation id, Ingredient ingredient, ItemStack result) {
		super(id, NonNullList.m_122783_(Ingredient.f_43901_, ingredient), result);
	}

	static StonecutterRecipe fromJson(ResourceLocation id, JsonObject json) {
		ItemStack result = new ItemStack(BuiltInRegistries.f_257033_.m_7745_(new ResourceLocation(json.get("result").getAsString())),
				json.has("count") ? json.get("count").getAsInt() : 1);
		return new StonecutterRecipe(id, Ingredient.m_43917_(json.get("ingredient")), result);
	}

	@Override public RecipeSerializer<?> m_7707_() { return RecipeSerializer.f_44110_; }

	@Override public RecipeType<?> m_6671_() { return RecipeType.f_44112_; }
}

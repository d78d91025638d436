// Stand-in.
package net.minecraft.world.item.crafting;

import com.google.gson.*;
import net.minecraft.core.*;
import net.minecraft.resources.*;
import net.minecraft.world.item.*;

public class ShapelessRecipe extends CraftingRecipe {
	public ShapelessRecipe(ResourceLocation id, NonNullList<Ingredient> ingredients, ItemStack result) { super(id, ingredients, result); }

	static ShapelessRecipe fromJson(ResourceLocation id, JsonObject json) {
		NonNullList<Ingredient> ingredients = NonNullList.m_122779_();
		// No count limits are checked here, while Minecraft rejects an empty list or one of more
		// than nine.
		json.getAsJsonArray("ingredients").forEach(element -> ingredients.add(Ingredient.m_43917_(element)));
		return new ShapelessRecipe(id, ingredients, ShapedRecipe.m_151274_(json.getAsJsonObject("result")));
	}

	@Override public RecipeSerializer<?> m_7707_() { return RecipeSerializer.f_44077_; }
}

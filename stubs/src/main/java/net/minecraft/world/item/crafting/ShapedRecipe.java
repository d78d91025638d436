// Stand-in.
package net.minecraft.world.item.crafting;

import com.google.gson.*;
import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.world.item.*;

public class ShapedRecipe extends CraftingRecipe {
	public ShapedRecipe(ResourceLocation id, NonNullList<Ingredient> ingredients, ItemStack result) { super(id, ingredients, result); }

	static ShapedRecipe fromJson(ResourceLocation id, JsonObject json) {
		NonNullList<Ingredient> ingredients = NonNullList.m_122779_();
		JsonObject key = json.getAsJsonObject("key");
		// Pattern rows are flattened without checks, so a symbol absent from the key throws a
		// NullPointerException, and unused keys or wide patterns pass, while Minecraft rejects all
		// of these.
		for (var row : json.getAsJsonArray("pattern")) {
			for (char symbol : row.getAsString().toCharArray()) {
				ingredients.add(symbol == ' ' ? Ingredient.f_43901_ : Ingredient.m_43917_(key.get(String.valueOf(symbol))));
			}
		}
		return new ShapedRecipe(id, ingredients, m_151274_(json.getAsJsonObject("result")));
	}

	public static ItemStack m_151274_(JsonObject json) {
		ResourceLocation id = new ResourceLocation(json.get("item").getAsString());
		Item item = BuiltInRegistries.f_257033_.m_6612_(id).orElseThrow(() -> new JsonSyntaxException("Unknown item '" + id + "'"));
		return new ItemStack(item, json.has("count") ? json.get("count").getAsInt() : 1);
	}

	@Override public RecipeSerializer<?> m_7707_() { return RecipeSerializer.f_44076_; }
}

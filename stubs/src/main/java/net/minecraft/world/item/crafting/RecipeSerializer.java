// Stand-in.
package net.minecraft.world.item.crafting;

import com.google.gson.*;
import net.minecraft.core.registries.*;
import net.minecraft.network.*;
import net.minecraft.resources.*;

public interface RecipeSerializer<T extends Recipe<?>> {
	RecipeSerializer<ShapedRecipe> f_44076_ = BuiltInRegistries.f_256769_.register(new ResourceLocation("crafting_shaped"), (RecipeSerializer<ShapedRecipe>) ShapedRecipe::fromJson);
	RecipeSerializer<ShapelessRecipe> f_44077_ = BuiltInRegistries.f_256769_.register(new ResourceLocation("crafting_shapeless"), (RecipeSerializer<ShapelessRecipe>) ShapelessRecipe::fromJson);
	RecipeSerializer<StonecutterRecipe> f_44110_ = BuiltInRegistries.f_256769_.register(new ResourceLocation("stonecutting"), (RecipeSerializer<StonecutterRecipe>) StonecutterRecipe::fromJson);

	T m_6729_(ResourceLocation id, JsonObject json);

	/**
	 * Network reads and writes always throw here, while Minecraft's serializers encode recipes for
	 * clients.
	 */
	default T m_8005_(ResourceLocation id, FriendlyByteBuf buffer) { throw new UnsupportedOperationException("Not sent in the stand-in: " + id); }

	default void m_6178_(FriendlyByteBuf buffer, T recipe) { throw new UnsupportedOperationException("Not sent in the stand-in: " + recipe.m_6423_()); }
}

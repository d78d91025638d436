// Stand-in.
package net.minecraft.world.item.crafting;

import com.google.gson.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import java.util.*;

/** The recipes of a server, by id. */
public class RecipeManager {
	private Map<ResourceLocation, Recipe<?>> byName = Map.of();

	public static Recipe<?> m_44045_(ResourceLocation id, JsonObject json) {
		// A missing type gives a NullPointerException here, while Minecraft reports a
		// JsonSyntaxException.
		String type = json.get("type").getAsString();
		RecipeSerializer<?> serializer = BuiltInRegistries.f_256769_.m_6612_(new ResourceLocation(type))
				.orElseThrow(() -> new JsonSyntaxException("Invalid or unsupported recipe type '" + type + "'"));
		return serializer.m_6729_(id, json);
	}

	public Collection<Recipe<?>> m_44051_() { return byName.values(); }

	public void m_44024_(Iterable<Recipe<?>> recipes) {
		Map<ResourceLocation, Recipe<?>> map = new LinkedHashMap<>();
		for (Recipe<?> recipe : recipes) {
			if (map.putIfAbsent(recipe.m_6423_(), recipe) != null) throw new IllegalStateException("Duplicate recipe ignored with ID " + recipe.m_6423_());
		}
		byName = map;
	}

	public Optional<? extends Recipe<?>> m_44043_(ResourceLocation id) { return Optional.ofNullable(byName.get(id)); }

}

package org.hp.tinker_foundry.common;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraftforge.common.ForgeConfigSpec;

/**
 * Common config for automatic melting: ingredients ignored when deriving melting recipes from crafting recipes.
 */
public final class FoundryConfig {
	/**
	 * Serves as the config default, and is also read directly before the spec is loaded.
	 */
	private static final List<String> DEFAULT_CRAFTING_IGNORED = List.of("minecraft:stick");

	public static final ForgeConfigSpec SPEC;
	public static final ForgeConfigSpec.ConfigValue<List<? extends String>> CRAFTING_IGNORED_INGREDIENTS;

	static {
		var b = new ForgeConfigSpec.Builder();
		b.push("automatic_melting");
		CRAFTING_IGNORED_INGREDIENTS = b
				.comment("合成配方折算熔炼时可忽略的材料，填写物品 ID 或 #物品标签；被忽略的材料不计入熔炼量，配方仍需至少一个可熔炼材料。",
						"Ingredients ignored when deriving melting recipes from crafting recipes. Use item IDs or #item tags; ignored ingredients add no fluid, and the recipe still needs at least one meltable ingredient.")
				.defineListAllowEmpty(List.of("crafting_ignored_ingredients"), () -> DEFAULT_CRAFTING_IGNORED, FoundryConfig::validEntry);
		b.pop();
		SPEC = b.build();
	}

	private static boolean validEntry(Object entry) {
		// Only the id format is checked; whether the tag or item is registered is resolved when the list is used.
		return entry instanceof String string
				&& ResourceLocation.m_135820_(string.startsWith("#") ? string.substring(1) : string) != null;
	}

	/** Expand ingredients ignored in crafting derivation to a concrete item set, resolving tags at call time. */
	public static Set<Item> craftingIgnoredItems() {
		// Items are compared by object identity, not equals.
		var items = Collections.<Item>newSetFromMap(new IdentityHashMap<>());
		// Before the config is loaded, the defaults are used so that the value is not read early.
		var entries = SPEC.isLoaded() ? CRAFTING_IGNORED_INGREDIENTS.get() : DEFAULT_CRAFTING_IGNORED;
		for (var entry : entries) {
			// Tags are expanded on every call, so the result follows tag contents at that moment.
			// Results already computed are not updated after a tag reload.
			if (entry.startsWith("#")) {
				var id = ResourceLocation.m_135820_(entry.substring(1));
				// An entry whose id does not parse is skipped. An unknown item id adds nothing.
				if (id != null) BuiltInRegistries.f_257033_.m_206058_(TagKey.m_203882_(Registries.f_256913_, id))
						.forEach(holder -> items.add(holder.m_203334_()));
			} else {
				var id = ResourceLocation.m_135820_(entry);
				if (id != null) BuiltInRegistries.f_257033_.m_6612_(id).ifPresent(items::add);
			}
		}
		return items;
	}

	private FoundryConfig() {}
}

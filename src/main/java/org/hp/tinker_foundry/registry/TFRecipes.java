/*
 * Declares five recipe types, each paired with a serializer of the same name, in two deferred
 * registers that TinkerFoundry attaches to the mod bus. The serializer helper adapts three
 * functions of a recipe class into a RecipeSerializer: JSON read, network read and network write.
 * Each recipe class therefore keeps its own formats, and its two network functions must agree on
 * field order.
 */
package org.hp.tinker_foundry.registry;

import com.google.gson.*;

import java.util.function.*;

import net.minecraft.network.*;
import net.minecraft.resources.*;
import net.minecraft.world.item.crafting.*;
import net.minecraftforge.registries.*;

import org.hp.tinker_foundry.*;
import org.hp.tinker_foundry.recipe.*;

/** Recipe types and serializers; each serializer hands on to its recipe's own JSON and network forms. */
public final class TFRecipes {
	public static final DeferredRegister<RecipeType<?>> TYPES = DeferredRegister.create(ForgeRegistries.Keys.RECIPE_TYPES, TinkerFoundry.MODID);
	public static final DeferredRegister<RecipeSerializer<?>> SERIALIZERS = DeferredRegister.create(ForgeRegistries.Keys.RECIPE_SERIALIZERS, TinkerFoundry.MODID);

	/**
	 * The type and serializer share a name, e.g. tinker_foundry:casting for both.
	 */
	public static final RegistryObject<RecipeType<CastingRecipe>> CASTING = type("casting");
	public static final RegistryObject<RecipeSerializer<CastingRecipe>> CASTING_SERIALIZER =
			serializer("casting", CastingRecipe::fromJson, CastingRecipe::fromNetwork, CastingRecipe::toNetwork);
	public static final RegistryObject<RecipeType<MeltingRecipe>> MELTING = type("melting");
	public static final RegistryObject<RecipeSerializer<MeltingRecipe>> MELTING_SERIALIZER =
			serializer("melting", MeltingRecipe::fromJson, MeltingRecipe::fromNetwork, MeltingRecipe::toNetwork);
	public static final RegistryObject<RecipeType<OreMeltingRecipe>> ORE_MELTING = type("ore_melting");
	public static final RegistryObject<RecipeSerializer<OreMeltingRecipe>> ORE_MELTING_SERIALIZER =
			serializer("ore_melting", OreMeltingRecipe::fromJson, OreMeltingRecipe::fromNetwork, OreMeltingRecipe::toNetwork);
	public static final RegistryObject<RecipeType<DamageableMeltingRecipe>> DAMAGEABLE_MELTING = type("damageable_melting");
	public static final RegistryObject<RecipeSerializer<DamageableMeltingRecipe>> DAMAGEABLE_MELTING_SERIALIZER =
			serializer("damageable_melting", DamageableMeltingRecipe::fromJson, DamageableMeltingRecipe::fromNetwork, DamageableMeltingRecipe::toNetwork);
	public static final RegistryObject<RecipeType<EntityMeltingRecipe>> ENTITY_MELTING = type("entity_melting");
	public static final RegistryObject<RecipeSerializer<EntityMeltingRecipe>> ENTITY_MELTING_SERIALIZER =
			serializer("entity_melting", EntityMeltingRecipe::fromJson, EntityMeltingRecipe::fromNetwork, EntityMeltingRecipe::toNetwork);

	/**
	 * The type's id is tinker_foundry plus name, e.g. tinker_foundry:melting, the same as its
	 * registry name.
	 */
	private static <T extends Recipe<?>> RegistryObject<RecipeType<T>> type(String name) {
		return TYPES.register(name, () -> RecipeType.simple(new ResourceLocation(TinkerFoundry.MODID, name)));
	}

	/**
	 * T ties all three functions to one recipe class, so a reader or writer for another recipe
	 * class won't compile.
	 */
	private static <T extends Recipe<?>> RegistryObject<RecipeSerializer<T>> serializer(String name,
			BiFunction<ResourceLocation, JsonObject, T> json, BiFunction<ResourceLocation, FriendlyByteBuf, T> network, BiConsumer<FriendlyByteBuf, T> writer) {
		return SERIALIZERS.register(name, () -> new RecipeSerializer<T>() {
			// JSON reading goes to the recipe's fromJson.
			@Override public T m_6729_(ResourceLocation id, JsonObject object) { return json.apply(id, object); }

			// Reading from the buffer goes to fromNetwork.
			@Override public T m_8005_(ResourceLocation id, FriendlyByteBuf buffer) { return network.apply(id, buffer); }

			// Writing goes to toNetwork, whose order fromNetwork must mirror.
			@Override public void m_6178_(FriendlyByteBuf buffer, T recipe) { writer.accept(buffer, recipe); }
		});
	}

	private TFRecipes() {}
}

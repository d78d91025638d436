/*
 * Ore melting recipe record, like MeltingRecipe but without its own rate, though each byproduct
 * still carries one. JSON comes through FoundryRecipeData, and toNetwork and fromNetwork must keep
 * one field order. It matches a Container whose slot 0 passes the ingredient and produces no item.
 */
package org.hp.tinker_foundry.recipe;

import com.google.gson.*;

import java.util.*;

import net.minecraft.core.*;
import net.minecraft.network.*;
import net.minecraft.resources.*;
import net.minecraft.world.*;
import net.minecraft.world.item.*;
import net.minecraft.world.item.crafting.*;
import net.minecraft.world.level.*;
import net.minecraftforge.fluids.*;

import org.hp.tinker_foundry.registry.*;

/** Melts an ore in slot 0 into a fluid and byproducts. */
public record OreMeltingRecipe(ResourceLocation id, Ingredient ingredient, FluidStack result, int temperature, int time,
                               List<MeltingRecipe.Byproduct> byproducts) implements Recipe<Container> {
    public ResourceLocation m_6423_() { return id; }

    /** temperature has no default; time defaults to 100. */
    public static OreMeltingRecipe fromJson(ResourceLocation id, JsonObject o) {
        return new OreMeltingRecipe(id, Ingredient.m_43917_(o.get("ingredient")), FoundryRecipeData.fluid(o.getAsJsonObject("result")),
                o.get("temperature").getAsInt(), o.has("time") ? o.get("time").getAsInt() : 100, FoundryRecipeData.byproducts(o));
    }

    /** Read order mirrors toNetwork; a byproduct count outside 0..128 fails at once. */
    public static OreMeltingRecipe fromNetwork(ResourceLocation id, FriendlyByteBuf b) {
        // Left-to-right argument evaluation keeps the reads in write order: ingredient, fluid,
        // temperature, time, byproducts.
        return new OreMeltingRecipe(id, Ingredient.m_43940_(b), FoundryRecipeData.fluid(b), b.m_130242_(), b.m_130242_(), FoundryRecipeData.byproducts(b, "ore melting"));
    }

    public static void toNetwork(FriendlyByteBuf b, OreMeltingRecipe r) {
        r.ingredient.m_43923_(b);
        FoundryRecipeData.fluid(b, r.result);
        // No rate string here, so this wire form differs from MeltingRecipe's.
        b.m_130130_(r.temperature); b.m_130130_(r.time);
        FoundryRecipeData.byproducts(b, r.byproducts);
    }

    /**
     * An empty container never matches.
     */
    public boolean m_5818_(Container input, Level level) { return input.m_6643_() > 0 && ingredient.test(input.m_8020_(0)); }
    /**
     * The output is the fluid in result, not an item.
     */
    public ItemStack m_5874_(Container c, RegistryAccess r) { return ItemStack.f_41583_; }
    /**
     * Any grid with at least one slot fits.
     */
    @Override public boolean m_8004_(int w, int h) { return w * h >= 1; }
    @Override public ItemStack m_8043_(RegistryAccess registryAccess) { return ItemStack.f_41583_; }
    @Override public boolean m_5598_() { return true; }
    /**
     * Ties the recipe to the "ore_melting" registrations in TFRecipes.
     */
    @Override public RecipeSerializer<?> m_7707_() { return TFRecipes.ORE_MELTING_SERIALIZER.get(); }
    @Override public RecipeType<?> m_6671_() { return TFRecipes.ORE_MELTING.get(); }
    @Override public NonNullList<Ingredient> m_7527_() { return NonNullList.m_122783_(Ingredient.f_43901_, ingredient); }
}

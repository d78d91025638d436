/*
 * Helpers shared by the melting recipes for reading results and byproducts from JSON, and for
 * writing and reading them on the network. The byproduct writer and reader must keep the same
 * order: count first, then each entry's fluid and rate.
 */
package org.hp.tinker_foundry.recipe;

import com.google.gson.*;

import java.util.*;

import net.minecraft.core.registries.*;
import net.minecraft.network.*;
import net.minecraft.resources.*;
import net.minecraft.world.item.*;
import net.minecraft.world.item.crafting.*;
import net.minecraftforge.fluids.*;

/** JSON and network forms shared by the foundry recipes. */
final class FoundryRecipeData {
    /** {"item": id, "count": n}; count defaults to 1. */
    static ItemStack item(JsonObject json) { return ShapedRecipe.m_151274_(json); }

    /** {"fluid": id, "amount": n}. */
    static FluidStack fluid(JsonObject json) {
        ResourceLocation id = new ResourceLocation(json.get("fluid").getAsString());
        // An unregistered fluid id fails the recipe with a JsonSyntaxException instead of yielding
        // an empty stack.
        return new FluidStack(BuiltInRegistries.f_257020_.m_6612_(id)
                .orElseThrow(() -> new JsonSyntaxException("Unknown fluid '" + id + "'")), json.get("amount").getAsInt());
    }

    static FluidStack fluid(FriendlyByteBuf buffer) { return FluidStack.readFromPacket(buffer); }
    static void fluid(FriendlyByteBuf buffer, FluidStack stack) { stack.writeToPacket(buffer); }

    /** The optional "byproducts" array: each a fluid with its "rate", "none" when absent. */
    static List<MeltingRecipe.Byproduct> byproducts(JsonObject json) {
        List<MeltingRecipe.Byproduct> byproducts = new ArrayList<>();
        // Without the key the list is empty, never null.
        if (json.has("byproducts")) {
            for (JsonElement element : json.getAsJsonArray("byproducts")) {
                JsonObject byproduct = element.getAsJsonObject();
                byproducts.add(new MeltingRecipe.Byproduct(fluid(byproduct), rate(byproduct)));
            }
        }
        return byproducts;
    }

    /** A var-int count, then per byproduct its fluid and its rate. */
    static void byproducts(FriendlyByteBuf buffer, List<MeltingRecipe.Byproduct> byproducts) {
        buffer.m_130130_(byproducts.size());
        for (MeltingRecipe.Byproduct byproduct : byproducts) {
            fluid(buffer, byproduct.result());
            // The rate is written as a string limited to 256, the same limit that
            // byproducts(buffer, recipe) reads with.
            buffer.m_130072_(byproduct.rate(), 256);
        }
    }

    /** Reads what byproducts(buffer, list) writes; a count outside 0..128 fails at once. */
    static List<MeltingRecipe.Byproduct> byproducts(FriendlyByteBuf buffer, String recipe) {
        int count = buffer.m_130242_();
        // Checked before new ArrayList(count), so a bad count cannot size a huge list; e.g. 129
        // fails.
        if (count < 0 || count > 128) throw new IllegalArgumentException("Invalid " + recipe + " byproduct count: " + count);
        List<MeltingRecipe.Byproduct> byproducts = new ArrayList<>(count);
        // Fluid then rate, the order the writer used.
        for (int i = 0; i < count; i++) byproducts.add(new MeltingRecipe.Byproduct(fluid(buffer), buffer.m_130136_(256)));
        return byproducts;
    }

    /**
     * Shared default: a recipe or byproduct without "rate" gets "none".
     */
    static String rate(JsonObject json) { return json.has("rate") ? json.get("rate").getAsString() : "none"; }

    private FoundryRecipeData() {}
}

/*
 * Melting recipe whose fluid output scales with the stack's m_41776_ minus m_41773_, taken as a
 * share of m_41776_. It is parsed from JSON or a network buffer in a fixed field order. output and
 * byproductOutputs compute the real amounts from a given stack, while m_5874_ and m_8043_ return
 * ItemStack.f_41583_. m_5818_ accepts only a slot 0 stack that passes the ingredient and has a
 * positive m_41776_.
 */
package org.hp.tinker_foundry.recipe;

import com.google.gson.JsonObject;

import java.util.List;

import net.minecraft.core.NonNullList;
import net.minecraft.core.RegistryAccess;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.Level;
import net.minecraftforge.fluids.FluidStack;

import org.hp.tinker_foundry.registry.TFRecipes;

public record DamageableMeltingRecipe(ResourceLocation id, Ingredient ingredient,
                                       FluidStack result, int temperature, int time, int unitSize,
                                       List<MeltingRecipe.Byproduct> byproducts) implements Recipe<Container> {
    /**
     * Code-built recipes share one runtime id, use unit size 1 and have no byproducts.
     */
    public DamageableMeltingRecipe(Ingredient ingredient, FluidStack result, int temperature, int time) {
        this(runtimeId(), ingredient, result, temperature, time, 1, List.of());
    }
    public ResourceLocation m_6423_() { return id; }

    /**
     * Defaults are time 100 and unit_size 1; ingredient, result and temperature are read without
     * presence checks.
     */
    public static DamageableMeltingRecipe fromJson(ResourceLocation id, JsonObject o) {
        return new DamageableMeltingRecipe(id, Ingredient.m_43917_(o.get("ingredient")),
                FoundryRecipeData.fluid(o.getAsJsonObject("result")), o.get("temperature").getAsInt(),
                o.has("time") ? o.get("time").getAsInt() : 100,
                o.has("unit_size") ? o.get("unit_size").getAsInt() : 1,
                FoundryRecipeData.byproducts(o));
    }

    /**
     * Field order must mirror toNetwork: ingredient, fluid, temperature, time, unit size,
     * byproducts.
     */
    public static DamageableMeltingRecipe fromNetwork(ResourceLocation id, FriendlyByteBuf b) {
        Ingredient ingredient = Ingredient.m_43940_(b);
        FluidStack result = FoundryRecipeData.fluid(b);
        int temperature = b.m_130242_();
        int time = b.m_130242_();
        int unitSize = b.m_130242_();
        List<MeltingRecipe.Byproduct> byproducts = FoundryRecipeData.byproducts(b, "damageable");
        return new DamageableMeltingRecipe(id, ingredient, result, temperature, time, unitSize, byproducts);
    }

    public static void toNetwork(FriendlyByteBuf b, DamageableMeltingRecipe r) {
        r.ingredient.m_43923_(b);
        FoundryRecipeData.fluid(b, r.result);
        b.m_130130_(r.temperature); b.m_130130_(r.time); b.m_130130_(r.unitSize);
        FoundryRecipeData.byproducts(b, r.byproducts);
    }

    /**
     * Scales the result by remaining over max, then snaps to unitSize: anything up to unitSize
     * becomes unitSize, larger amounts round down to a multiple of it. With result 144, unitSize
     * 10, max 100 and m_41773_ 25: 144*75/100 = 108, snapped to 100. With m_41773_ 95 it gives 7,
     * raised to 10. A non-positive max returns the full result, and unitSize below 1 acts as 1.
     */
    public FluidStack output(ItemStack stack) { int max = stack.m_41776_(); if (max <= 0) return result.copy(); int amount = result.getAmount() * Math.max(0, max - stack.m_41773_()) / max; amount = amount <= unitSize ? Math.max(1, unitSize) : amount - amount % Math.max(1, unitSize); return new FluidStack(result, Math.max(1, amount)); }
    /**
     * Byproducts use the same ratio without unit snapping, each at least 1. For example, 50 with
     * 75 of 100 remaining gives 37.
     */
    public List<FluidStack> byproductOutputs(ItemStack stack) { int max = stack.m_41776_(); if (max <= 0) return byproducts.stream().map(byproduct -> byproduct.result().copy()).toList(); int remaining = Math.max(0, max - stack.m_41773_()); return byproducts.stream().map(byproduct -> new FluidStack(byproduct.result(), Math.max(1, byproduct.result().getAmount() * remaining / max))).toList(); }
    /**
     * m_6643_ must be positive before slot 0 is read.
     */
    public boolean m_5818_(Container input, Level level) { return input.m_6643_() > 0 && ingredient.test(input.m_8020_(0)) && input.m_8020_(0).m_41776_() > 0; }
    public ItemStack m_5874_(Container c, RegistryAccess r) { return ItemStack.f_41583_; }
    @Override public boolean m_8004_(int w, int h) { return w * h >= 1; }
    @Override public ItemStack m_8043_(RegistryAccess registryAccess) { return ItemStack.f_41583_; }
    @Override public boolean m_5598_() { return true; }
    @Override public RecipeSerializer<?> m_7707_() { return TFRecipes.DAMAGEABLE_MELTING_SERIALIZER.get(); }
    @Override public RecipeType<?> m_6671_() { return TFRecipes.DAMAGEABLE_MELTING.get(); }
    @Override public NonNullList<Ingredient> m_7527_() { return NonNullList.m_122783_(Ingredient.f_43901_, ingredient); }

    private static ResourceLocation runtimeId() { return new ResourceLocation("tinker_foundry", "damageable_melting/runtime"); }
}

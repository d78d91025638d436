/*
 * Derives melting recipes for crafted items from what their ingredients already melt into, adding
 * the new recipes to the loaded list in place. generate first collects which items any melting
 * recipe covers and, for plain melting recipes with rate "none", what they melt into. It then
 * scans shaped, shapeless and stonecutter recipes in id order, keeps the cheapest candidate per
 * result item, builds a recipe for each and records its melt so later passes can chain through it.
 * The caller's ids, blocked and generated sets are shared state: ids prevents duplicate recipe
 * ids, and generated receives every recipe added here.
 */
package org.hp.tinker_foundry.recipe;

import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.ShapedRecipe;
import net.minecraft.world.item.crafting.ShapelessRecipe;
import net.minecraft.world.item.crafting.StonecutterRecipe;
import net.minecraft.world.level.material.Fluid;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.registries.ForgeRegistries;

import org.hp.tinker_foundry.TinkerFoundry;
import org.hp.tinker_foundry.common.FoundryConfig;

final class CraftingMeltingRecipes {
    /**
     * Bounds chaining: an item built from derived items is reached only within four passes, so
     * deeper chains get no recipe.
     */
    private static final int MAX_PASSES = 4;
    private CraftingMeltingRecipes() {}

    static int generate(MinecraftServer server, List<Recipe<?>> loaded, Set<ResourceLocation> ids, Set<Item> blocked, Set<Object> generated) {
        // known maps an item to what one of it melts into; candidate() reads it, and it grows
        // after each generated recipe. meltable lists items any melting recipe already covers, so
        // they never get a second one.
        Map<Item, Melt> known = new IdentityHashMap<>();
        Set<Item> meltable = Collections.newSetFromMap(new IdentityHashMap<>());
        for (Recipe<?> recipe : loaded) {
            if (recipe instanceof MeltingRecipe melt) {
                for (ItemStack stack : melt.ingredient().m_43908_()) {
                    meltable.add(stack.m_41720_());
                    // Only rate "none" melts seed known, and putIfAbsent keeps the first listed.
                    // Other melting, ore and damageable recipes only mark items meltable, so
                    // recipes using those items as ingredients yield no derived melt.
                    if (melt.rate().equals("none")) {
                        known.putIfAbsent(stack.m_41720_(), melt(melt.result(), melt.byproducts(), melt.temperature()));
                    }
                }
            } else if (recipe instanceof OreMeltingRecipe ore) {
                for (ItemStack stack : ore.ingredient().m_43908_()) meltable.add(stack.m_41720_());
            } else if (recipe instanceof DamageableMeltingRecipe damageable) {
                for (ItemStack stack : damageable.ingredient().m_43908_()) meltable.add(stack.m_41720_());
            }
        }
        Set<Item> ignored = FoundryConfig.craftingIgnoredItems();
        // Sorting by recipe id makes the scan, and so which of two equally cheap recipes wins,
        // independent of load order.
        List<Recipe<?>> crafting = loaded.stream()
                .filter(r -> r instanceof ShapedRecipe || r instanceof ShapelessRecipe || r instanceof StonecutterRecipe)
                .sorted(Comparator.comparing(r -> r.m_6423_().toString()))
                .toList();
        int generatedCount = 0;
        for (int pass = 0; pass < MAX_PASSES; pass++) {
            Map<Item, Candidate> candidates = new IdentityHashMap<>();
            for (Recipe<?> recipe : crafting) {
                Candidate candidate = candidate(server, recipe.m_6423_(), recipe, known, ignored);
                if (candidate == null || meltable.contains(candidate.item()) || blocked.contains(candidate.item())) continue;
                Candidate old = candidates.get(candidate.item());
                // Keeps the candidate with the lowest per-item fluid total. On a tie the earlier
                // recipe id stays, since only a strictly smaller total replaces it.
                if (old == null || candidate.total() < old.total()) candidates.put(candidate.item(), candidate);
            }
            // A pass with no candidates changes nothing, so later passes would find none either.
            if (candidates.isEmpty()) break;
            // Adding in item id order keeps the generated recipes in a stable order.
            for (Candidate candidate : candidates.values().stream()
                    .sorted(Comparator.comparing(c -> ForgeRegistries.ITEMS.getKey(c.item()).toString()))
                    .toList()) {
                ResourceLocation itemId = ForgeRegistries.ITEMS.getKey(candidate.item());
                ResourceLocation id = new ResourceLocation("tinker_foundry", "automatic/crafting/" + itemId.m_135827_() + "/" + itemId.m_135815_());
                // An id already present, from loading or generation, is skipped, and that item's
                // melt is not recorded.
                if (!ids.add(id)) continue;
                Recipe<?> recipe = build(id, candidate);
                loaded.add(recipe);
                generated.add(recipe);
                meltable.add(candidate.item());
                // Recording the melt lets the next pass use this item as an ingredient. Candidates
                // in this pass were all computed before these updates.
                known.put(candidate.item(), new Melt(candidate.fluids(), candidate.temperature()));
                generatedCount++;
            }
        }
        return generatedCount;
    }

    /**
     * Returns null whenever an exact per-item melt cannot be derived from every counted ingredient
     * slot.
     */
    private static Candidate candidate(MinecraftServer server, ResourceLocation id, Recipe<?> recipe, Map<Item, Melt> known, Set<Item> ignored) {
        if (recipe.m_5598_()) return null;
        ItemStack result = recipe.m_8043_(server.m_206579_());
        if (result == null) {
            TinkerFoundry.LOGGER.debug("Skipping crafting recipe with null result item: {}", id);
            return null;
        }
        if (result.m_41619_() || result.m_41782_()) return null;
        Map<Fluid, Integer> total = new LinkedHashMap<>(); int temperature = 0; boolean used = false;
        for (Ingredient ingredient : recipe.m_7527_()) {
            if (ingredient.m_43947_()) continue;
            ItemStack[] stacks = ingredient.m_43908_();
            // A slot with no stacks aborts the whole recipe rather than counting as free.
            if (stacks.length == 0) return null;
            // A slot whose every option is in the ignore list adds nothing. A slot mixing ignored
            // and other options still needs a known melt for every option.
            if (Arrays.stream(stacks).allMatch(s -> ignored.contains(s.m_41720_()))) continue;
            Map<Fluid, Integer> common = null; int slotTemperature = 0;
            for (ItemStack stack : stacks) {
                // Any option with a crafting remainder, or with no known melt, aborts the whole
                // recipe.
                if (stack.hasCraftingRemainingItem()) return null;
                Melt melted = known.get(stack.m_41720_());
                if (melted == null) return null;
                // All options of a slot must melt to the same set of fluids, and the slot counts
                // the smallest amount of each. For example, options giving 144 and 90 of one fluid
                // count as 90. The slot temperature is the highest option's.
                if (common == null) common = new LinkedHashMap<>(melted.fluids());
                else {
                    if (!common.keySet().equals(melted.fluids().keySet())) return null;
                    for (var entry : melted.fluids().entrySet()) common.merge(entry.getKey(), entry.getValue(), Math::min);
                }
                slotTemperature = Math.max(slotTemperature, melted.temperature());
            }
            common.forEach((fluid, amount) -> total.merge(fluid, amount, Integer::sum));
            temperature = Math.max(temperature, slotTemperature); used = true;
        }
        // used stays false when every slot was skipped, so a recipe made only of ignored items
        // gives nothing.
        if (!used) return null;
        Map<Fluid, Integer> perItem = new LinkedHashMap<>(); int sum = 0;
        for (var entry : total.entrySet()) {
            // Integer division by the result count, dropping fluids that reach zero. For example,
            // 270 units making 4 items gives 67 each, while 10 units over 16 items drops that
            // fluid.
            int amount = entry.getValue() / result.m_41613_();
            if (amount <= 0) continue;
            perItem.put(entry.getKey(), amount); sum += amount;
        }
        return perItem.isEmpty() ? null : new Candidate(result.m_41720_(), perItem, temperature, sum);
    }

    private static Recipe<?> build(ResourceLocation id, Candidate candidate) {
        // The largest amount becomes the main result. On equal amounts, the reversed id order
        // makes max pick the fluid with the smallest id.
        Fluid main = candidate.fluids().entrySet().stream().max(Comparator.<Map.Entry<Fluid, Integer>>comparingInt(Map.Entry::getValue)
                        .thenComparing(e -> ForgeRegistries.FLUIDS.getKey(e.getKey()).toString(), Comparator.reverseOrder()))
                .orElseThrow().getKey();
        FluidStack result = new FluidStack(main, candidate.fluids().get(main));
        // Remaining fluids become byproducts sorted by fluid id, each with rate "none".
        List<MeltingRecipe.Byproduct> byproducts = candidate.fluids().entrySet().stream()
                .filter(e -> e.getKey() != main)
                .sorted(Comparator.comparing(e -> ForgeRegistries.FLUIDS.getKey(e.getKey()).toString()))
                .map(e -> new MeltingRecipe.Byproduct(new FluidStack(e.getKey(), e.getValue()), "none"))
                .toList();
        // Time grows by 60 for each 90 units of per-item total, with a floor of 20. For example,
        // total 144 gives 96, and total 20 gives 13, raised to 20.
        int time = Math.max(20, candidate.total() * 60 / 90);
        Ingredient ingredient = Ingredient.m_43929_(candidate.item());
        // When m_41763_ holds for the item, a DamageableMeltingRecipe is built instead. Its unit
        // size is 10 when the main amount is at least 90, otherwise 1.
        if (new ItemStack(candidate.item()).m_41763_()) return new DamageableMeltingRecipe(id, ingredient, result, candidate.temperature(), time, result.getAmount() >= 90 ? 10 : 1, byproducts);
        return new MeltingRecipe(id, ingredient, result, candidate.temperature(), time, "none", byproducts);
    }

    /**
     * Folds the main result and each non-empty byproduct into one map keyed by
     * AutomaticMeltingRecipes.source of the fluid, summing outputs that share a source.
     */
    private static Melt melt(FluidStack result, List<MeltingRecipe.Byproduct> byproducts, int temperature) {
        Map<Fluid, Integer> fluids = new LinkedHashMap<>(); if (!result.isEmpty()) fluids.merge(AutomaticMeltingRecipes.source(result.getFluid()), result.getAmount(), Integer::sum);
        for (var out : byproducts) if (!out.result().isEmpty()) fluids.merge(AutomaticMeltingRecipes.source(out.result().getFluid()), out.result().getAmount(), Integer::sum);
        return new Melt(fluids, temperature);
    }

    private record Melt(Map<Fluid, Integer> fluids, int temperature) {}
    /**
     * total is the sum of per-item amounts; it picks the cheapest recipe and scales the melting
     * time.
     */
    private record Candidate(Item item, Map<Fluid, Integer> fluids, int temperature, int total) {}
}

/*
 * Adds derived melting recipes once the server has started. onServerStarted copies what the
 * manager's m_44051_ returns, along with its recipe ids, and lets CraftingMeltingRecipes.generate
 * work on both. It then hands the list back to the manager.
 */
package org.hp.tinker_foundry.recipe;

import java.util.*;
import java.util.stream.*;

import net.minecraft.resources.*;
import net.minecraft.server.*;
import net.minecraft.world.item.crafting.*;
import net.minecraft.world.level.material.*;
import net.minecraftforge.event.server.*;

import org.hp.tinker_foundry.*;

/** Melting recipes the mod generates: those derived from crafting recipes once the server has started. */
public final class AutomaticMeltingRecipes {
    /** The source form of a fluid: a flowing fluid gives its source, any other fluid itself. */
    public static Fluid source(Fluid fluid) { return fluid instanceof FlowingFluid flowing ? flowing.m_5613_() : fluid; }

    public static void onServerStarted(ServerStartedEvent event) {
        MinecraftServer server = event.getServer();
        RecipeManager manager = server.m_129894_();
        // A mutable copy, because generate receives it to work on and it is passed back whole.
        List<Recipe<?>> loaded = new ArrayList<>(manager.m_44051_());
        // Collected into a HashSet rather than with Collectors.toSet, which guarantees no
        // mutability.
        Set<ResourceLocation> ids = loaded.stream().map(Recipe::m_6423_).collect(Collectors.toCollection(HashSet::new));
        int count = CraftingMeltingRecipes.generate(server, loaded, ids, Set.of(), new HashSet<>());
        manager.m_44024_(loaded);
        TinkerFoundry.LOGGER.info("Derived {} melting recipes from crafting recipes", count);
    }

    private AutomaticMeltingRecipes() {}
}

/*
 * Describes a casting step that turns one measured fluid, with or without a mold ingredient, into
 * an item stack, and reads and writes itself from JSON and from a network buffer. Whether it
 * belongs to a basin or not comes from basin(), which uses the explicit basin flag when set and
 * otherwise treats mold-free recipes as basin recipes. Matching and the network writer both rely
 * on that derived value. Matching checks slot 0 against the mold and the first input fluid against
 * the fluid amount, and assembly can carry potion tag data over from that fluid onto the result.
 */
package org.hp.tinker_foundry.recipe;

import com.google.gson.JsonObject;

import java.util.Optional;

import net.minecraft.core.RegistryAccess;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.Level;
import net.minecraftforge.fluids.FluidStack;

import org.hp.tinker_foundry.registry.TFRecipes;

/**
 * basinFlag stays empty when the JSON omits "basin", so the default is decided later by basin()
 * from whether a mold exists.
 */
public record CastingRecipe(ResourceLocation id,
                            FoundryFluidAmount fluid,
                            Optional<Ingredient> mold,
                            ItemStack result,
                            int time,
                            boolean castConsumed,
                            boolean switchSlots,
                            boolean copyPotionContents,
                            Optional<Boolean> basinFlag) implements Recipe<FluidRecipeInput> {

    /**
     * Code-built recipes all share one fixed runtime id and have all three flags false. The basin
     * flag is left empty, so basin() falls back to the mold check.
     */
    public CastingRecipe(FoundryFluidAmount fluid, Optional<Ingredient> mold, ItemStack result, int time) {
        this(runtimeId(), fluid, mold, result, time, false, false, false, Optional.empty());
    }

    @Override
    public ResourceLocation m_6423_() { return id; }

    /**
     * Example: no mold and no basin key gives true; a mold and no basin key gives false; an
     * explicit basin value wins over both.
     */
    public boolean basin() { return basinFlag.orElse(mold.isEmpty()); }

    /**
     * Optional keys fall back to time 60 and false for the three flags, while "fluid" and "result"
     * are read with no presence check.
     */
    public static CastingRecipe fromJson(ResourceLocation id, JsonObject o) {
        Optional<Ingredient> mold = o.has("mold") ? Optional.of(Ingredient.m_43917_(o.get("mold"))) : Optional.empty();
        return new CastingRecipe(id,
                FoundryFluidAmount.fromJson(o.getAsJsonObject("fluid")),
                mold,
                FoundryRecipeData.item(o.getAsJsonObject("result")),
                o.has("time") ? o.get("time").getAsInt() : 60,
                o.has("cast_consumed") && o.get("cast_consumed").getAsBoolean(),
                o.has("switch_slots") && o.get("switch_slots").getAsBoolean(),
                o.has("copy_potion_contents") && o.get("copy_potion_contents").getAsBoolean(),
                o.has("basin") ? Optional.of(o.get("basin").getAsBoolean()) : Optional.empty());
    }

    /**
     * Reads fields in exactly the order toNetwork writes them. The basin value always arrives as
     * present, so the receiver keeps the sender's resolved choice instead of re-deriving it.
     */
    public static CastingRecipe fromNetwork(ResourceLocation id, FriendlyByteBuf b) {
        Optional<Ingredient> mold = b.readBoolean() ? Optional.of(Ingredient.m_43940_(b)) : Optional.empty();
        return new CastingRecipe(id, FoundryFluidAmount.fromNetwork(b), mold, b.m_130267_(), b.m_130242_(),
                b.readBoolean(), b.readBoolean(), b.readBoolean(), Optional.of(b.readBoolean()));
    }

    public static void toNetwork(FriendlyByteBuf b, CastingRecipe r) {
        // The presence boolean comes first so the reader knows whether an ingredient follows.
        b.writeBoolean(r.mold.isPresent());
        r.mold.ifPresent(i -> i.m_43923_(b));
        r.fluid.toNetwork(b);
        b.m_130055_(r.result);
        b.m_130130_(r.time);
        b.writeBoolean(r.castConsumed);
        b.writeBoolean(r.switchSlots);
        b.writeBoolean(r.copyPotionContents);
        // Writes the resolved basin() value, not the raw optional.
        b.writeBoolean(r.basin());
    }

    @Override
    public boolean m_5818_(FluidRecipeInput input, Level level) {
        // A recipe only applies to the other kind of input: when requireMold equals basin() it is
        // rejected. So an input requiring a mold only meets non-basin recipes, and the reverse.
        if (input.requireMold() == basin()) return false;
        // With a mold, slot 0 must fail m_41619_ and pass the mold ingredient; without one, slot 0
        // must satisfy m_41619_.
        boolean moldMatches = mold.map(m -> !input.m_8020_(0).m_41619_() && m.test(input.m_8020_(0))).orElse(input.m_8020_(0).m_41619_());
        // Only the first input fluid is tested, and an empty fluid list never matches.
        return !input.fluids().isEmpty() && fluid.test(input.fluids().get(0)) && moldMatches;
    }

    @Override
    public ItemStack m_5874_(FluidRecipeInput input, RegistryAccess r) {
        ItemStack out = result.m_41777_();
        // Potion keys are copied only when copyPotionContents is set and the first fluid carries a
        // tag. Each of the three keys is copied only if present with the expected type.
        if (copyPotionContents && !input.fluids().isEmpty() && input.fluids().get(0).hasTag()) {
            CompoundTag tag = input.fluids().get(0).getTag();
            CompoundTag itemTag = out.m_41784_();
            // tag type ids: 8 = string, 3 = int, 9 = list
            if (tag.m_128425_("Potion", 8)) itemTag.m_128359_("Potion", tag.m_128461_("Potion"));
            if (tag.m_128425_("CustomPotionColor", 3)) itemTag.m_128405_("CustomPotionColor", tag.m_128451_("CustomPotionColor"));
            // Unlike the string and int keys, the list value goes through m_6426_ before being
            // stored on the item.
            if (tag.m_128425_("CustomPotionEffects", 9)) itemTag.m_128365_("CustomPotionEffects", tag.m_128423_("CustomPotionEffects").m_6426_());
        }
        return out;
    }

    /**
     * Any grid with at least one cell fits, e.g. 1x1 gives 1 >= 1.
     */
    @Override public boolean m_8004_(int w, int h) { return w * h >= 1; }
    @Override public ItemStack m_8043_(RegistryAccess r) { return result.m_41777_(); }
    @Override public boolean m_5598_() { return true; }
    @Override public RecipeSerializer<?> m_7707_() { return TFRecipes.CASTING_SERIALIZER.get(); }
    @Override public RecipeType<?> m_6671_() { return TFRecipes.CASTING.get(); }

    /**
     * Every code-built casting recipe gets this same id, so the id does not tell such recipes
     * apart.
     */
    private static ResourceLocation runtimeId() { return new ResourceLocation("tinker_foundry", "casting/runtime"); }
}

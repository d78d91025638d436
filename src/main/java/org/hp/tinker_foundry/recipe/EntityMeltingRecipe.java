/*
 * Melting recipe keyed on entity types rather than items. A type matches when its registry id is
 * in the explicit list or, when a tag id is set, when the type is in that entity tag. It yields a
 * fixed fluid stack and carries a damage value, which defaults to 2 from JSON. m_5818_ and m_8004_
 * always return false, so matchesEntity is the check here that can succeed.
 */
package org.hp.tinker_foundry.recipe;

import com.google.gson.JsonObject;

import java.util.List;

import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.Level;
import net.minecraftforge.fluids.FluidStack;

import org.hp.tinker_foundry.registry.TFRecipes;

public record EntityMeltingRecipe(ResourceLocation id, List<String> entities, String entityTag,
                                   FluidStack result, int damage) implements Recipe<Container> {
    /**
     * Code-built recipes all share one fixed runtime id.
     */
    public EntityMeltingRecipe(List<String> entities, String entityTag, FluidStack result, int damage) {
        this(runtimeId(), entities, entityTag, result, damage);
    }
    public ResourceLocation m_6423_() { return id; }

    /**
     * A missing "entities" gives an empty list, and a missing "entity_tag" gives an empty string,
     * which matchesEntity treats as no tag. "result" is read without a presence check.
     */
    public static EntityMeltingRecipe fromJson(ResourceLocation id, JsonObject o) {
        List<String> entities = new java.util.ArrayList<>();
        if (o.has("entities")) for (var e : o.getAsJsonArray("entities")) entities.add(e.getAsString());
        return new EntityMeltingRecipe(id, entities, o.has("entity_tag") ? o.get("entity_tag").getAsString() : "",
                FoundryRecipeData.fluid(o.getAsJsonObject("result")), o.has("damage") ? o.get("damage").getAsInt() : 2);
    }

    public static EntityMeltingRecipe fromNetwork(ResourceLocation id, FriendlyByteBuf b) {
        int count = b.m_130242_();
        // The count is bounded before it sizes the list, so a malformed buffer cannot request a
        // huge allocation.
        if (count < 0 || count > 4096) throw new IllegalArgumentException("Invalid entity ingredient size: " + count);
        List<String> entities = new java.util.ArrayList<>(count);
        // Each string is read with the same 256 limit that toNetwork writes with.
        for (int i = 0; i < count; i++) entities.add(b.m_130136_(256));
        return new EntityMeltingRecipe(id, entities, b.m_130136_(256), FoundryRecipeData.fluid(b), b.m_130242_());
    }

    public static void toNetwork(FriendlyByteBuf b, EntityMeltingRecipe r) {
        // Write order is list size, each entity string, tag, fluid, damage; fromNetwork reads in
        // this order.
        b.m_130130_(r.entities.size()); r.entities.forEach(e -> b.m_130072_(e, 256));
        b.m_130072_(r.entityTag, 256); FoundryRecipeData.fluid(b, r.result); b.m_130130_(r.damage);
    }

    public boolean matchesEntity(EntityType<?> type) {
        ResourceLocation typeId = BuiltInRegistries.f_256780_.m_7981_(type);
        // Ids are compared as full namespace:path strings, so an entry "minecraft:zombie" matches
        // but "zombie" does not.
        if (typeId != null && entities.contains(typeId.toString())) return true;
        // m_135820_ runs even for an empty tag. The emptiness and null checks below keep the tag
        // test from running without a usable id.
        ResourceLocation tagId = ResourceLocation.m_135820_(entityTag);
        return !entityTag.isEmpty() && tagId != null && type.m_204039_(net.minecraft.tags.TagKey.m_203882_(net.minecraft.core.registries.Registries.f_256939_, tagId));
    }

    public boolean m_5818_(Container input, Level level) { return false; }
    public ItemStack m_5874_(Container c, RegistryAccess r) { return ItemStack.f_41583_; }
    @Override public boolean m_8004_(int w, int h) { return false; }
    @Override public ItemStack m_8043_(RegistryAccess registryAccess) { return ItemStack.f_41583_; }
    @Override public boolean m_5598_() { return true; }
    @Override public RecipeSerializer<?> m_7707_() { return TFRecipes.ENTITY_MELTING_SERIALIZER.get(); }
    @Override public RecipeType<?> m_6671_() { return TFRecipes.ENTITY_MELTING.get(); }

    private static ResourceLocation runtimeId() { return new ResourceLocation("tinker_foundry", "entity_melting/runtime"); }
}

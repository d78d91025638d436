/*
 * Recipe fluid requirement with JSON and network forms. test accepts a stack of the named fluid,
 * or of any fluid in the named tag, that holds at least amount mB.
 */
package org.hp.tinker_foundry.recipe;

import com.google.gson.*;

import net.minecraft.core.registries.*;
import net.minecraft.network.*;
import net.minecraft.resources.*;
import net.minecraft.tags.*;
import net.minecraftforge.fluids.*;

/** A fluid, or a fluid tag when tag is set, with the amount a recipe needs. */
public record FoundryFluidAmount(ResourceLocation id, boolean tag, int amount) {
    /** Reads {"fluid": id} or {"tag": id}, plus "amount". */
    public static FoundryFluidAmount fromJson(JsonObject json) {
        // A "tag" key selects tag mode; otherwise "fluid" must be present.
        boolean tag = json.has("tag");
        ResourceLocation id = new ResourceLocation(json.get(tag ? "tag" : "fluid").getAsString());
        // Only plain fluid ids are checked against the registry at load; tag ids pass unchecked.
        if (!tag && BuiltInRegistries.f_257020_.m_6612_(id).isEmpty()) throw new JsonSyntaxException("Unknown fluid '" + id + "'");
        return new FoundryFluidAmount(id, tag, json.get("amount").getAsInt());
    }

    public static FoundryFluidAmount fromNetwork(FriendlyByteBuf buffer) {
        // Arguments evaluate left to right, matching the write order in toNetwork: id, flag, then
        // var-int amount.
        return new FoundryFluidAmount(buffer.m_130281_(), buffer.readBoolean(), buffer.m_130242_());
    }

    public void toNetwork(FriendlyByteBuf buffer) {
        buffer.m_130085_(id);
        buffer.writeBoolean(tag);
        buffer.m_130130_(amount);
    }

    /** Holds when the stack's fluid is this fluid, or in this tag, and its amount reaches the amount. */
    public boolean test(FluidStack stack) {
        // E.g. amount 144 against a 100 mB stack fails before the fluid is looked at.
        return stack.getAmount() >= amount && (tag
                ? stack.getFluid().m_205067_(TagKey.m_203882_(Registries.f_256808_, id))
                : id.equals(BuiltInRegistries.f_257020_.m_7981_(stack.getFluid())));
    }
}

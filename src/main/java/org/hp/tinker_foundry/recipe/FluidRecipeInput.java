/*
 * Record that casting recipes see as a one-slot Container. Only the mold is reachable through slot
 * access; fluids and requireMold are read from the record itself.
 */
package org.hp.tinker_foundry.recipe;

import java.util.*;

import net.minecraft.world.*;
import net.minecraft.world.item.*;
import net.minecraftforge.fluids.*;

/**
 * What a casting device offers a casting recipe: the mold in slot 0, the fluids poured in, and
 * whether the device needs a mold (a table) or not (a basin).
 */
public record FluidRecipeInput(ItemStack mold, List<FluidStack> fluids, boolean requireMold) implements Container {
    @Override public int m_6643_() { return 1; }

    @Override public ItemStack m_8020_(int slot) { return slot == 0 ? mold : ItemStack.f_41583_; }
}

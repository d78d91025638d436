// Stand-in.
package net.minecraftforge.fluids;

import net.minecraft.core.registries.*;
import net.minecraft.nbt.*;
import net.minecraft.network.*;
import net.minecraft.world.level.material.*;
import java.util.*;

public class FluidStack {
	public static final FluidStack EMPTY = new FluidStack(Fluids.f_76191_, 0);
	private final Fluid fluid;
	private int amount;
	private CompoundTag tag;

	/**
	 * No null or registration check is made on the fluid here, unlike Forge, which throws for
	 * either.
	 */
	public FluidStack(Fluid fluid, int amount) {
		this.fluid = fluid;
		this.amount = amount;
	}

	public FluidStack(FluidStack stack, int amount) {
		this(stack.getFluid(), amount);
		if (stack.tag != null) tag = stack.tag.m_6426_();
	}

	public Fluid getFluid() { return isEmpty() ? Fluids.f_76191_ : fluid; }
	public int getAmount() { return isEmpty() ? 0 : amount; }
	public void grow(int amount) { this.amount += amount; }
	public void shrink(int amount) { this.amount -= amount; }
	public boolean isEmpty() { return fluid == Fluids.f_76191_ || amount <= 0; }
	public FluidStack copy() { return new FluidStack(this, amount); }
	public boolean hasTag() { return tag != null; }
	public CompoundTag getTag() { return tag; }

	public CompoundTag getOrCreateTag() {
		if (tag == null) tag = new CompoundTag();
		return tag;
	}

	public boolean isFluidEqual(FluidStack other) { return getFluid() == other.getFluid() && Objects.equals(tag, other.tag); }

	public void writeToPacket(FriendlyByteBuf buffer) {
		buffer.m_130085_(BuiltInRegistries.f_257020_.m_7981_(getFluid()));
		buffer.m_130130_(getAmount());
		buffer.m_130079_(tag);
	}

	public static FluidStack readFromPacket(FriendlyByteBuf buffer) {
		Fluid fluid = BuiltInRegistries.f_257020_.m_7745_(buffer.m_130281_());
		FluidStack stack = new FluidStack(fluid, buffer.m_130242_());
		stack.tag = buffer.m_130260_();
		return stack.isEmpty() ? EMPTY : stack;
	}

	@Override public String toString() { return getAmount() + " mB " + BuiltInRegistries.f_257020_.m_7981_(getFluid()); }
}

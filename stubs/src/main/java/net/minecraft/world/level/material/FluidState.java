// Stand-in.
package net.minecraft.world.level.material;

/**
 * Holds nothing here, unlike Minecraft, where a fluid state knows its fluid.
 */
public final class FluidState {
}

// Stand-in.
package net.minecraft.core;

/** Access to the registries of a world; this stand-in has none beyond the built-in ones. */
public interface RegistryAccess {
}

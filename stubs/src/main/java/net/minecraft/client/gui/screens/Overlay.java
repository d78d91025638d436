// Stand-in.
package net.minecraft.client.gui.screens;

/** Drawn over the game while resources load. */
public abstract class Overlay {
}

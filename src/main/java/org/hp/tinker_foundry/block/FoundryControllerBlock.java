/*
 * Marker type: FoundryBlockEntity tests for it and sizes storage from the shell instead.
 */
package org.hp.tinker_foundry.block;

/** Smeltery or foundry controller: its capacity comes from the shell behind it, not from the block. */
public class FoundryControllerBlock extends FoundryHorizontalBlock {
	public FoundryControllerBlock() { super(0); }
}

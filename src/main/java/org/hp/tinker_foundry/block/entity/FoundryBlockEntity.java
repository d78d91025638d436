/*
 * Holds fluid for every foundry device in the ordered fluids list that fill and drain share. fill
 * first calls refreshStructureIfDirty, which measures a controller's shell by a horizontal flood
 * fill plus a count of enclosed layers, and records an alloyer's adjacent tanks.
 * refreshAlloyerInputsForMenu copies from that record, so the refresh must come first. Measurement
 * repeats only after markStructureDirty.
 */
package org.hp.tinker_foundry.block.entity;

import java.util.*;

import net.minecraft.core.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.*;
import net.minecraftforge.fluids.*;
import net.minecraftforge.fluids.capability.*;

import org.hp.tinker_foundry.block.*;
import org.hp.tinker_foundry.registry.*;

/**
 * Fluid storage of a foundry device. A controller holds one entry per fluid and drains the first
 * entry first; every other device holds a single fluid.
 */
public class FoundryBlockEntity extends BlockEntity {
	private static final Direction[] HORIZONTAL = {Direction.NORTH, Direction.EAST, Direction.SOUTH, Direction.WEST};
	private static final int CAPACITY_PER_BLOCK = 1000;
	/**
	 * With 16 layers and 1000 mB per block, a controller holds at most 81 × 16 × 1000 = 1,296,000
	 * mB.
	 */
	private static final int MAX_INTERIOR_AREA = 81;
	private static final int MAX_INTERIOR_HEIGHT = 16;

	private final List<FluidStack> fluids = new ArrayList<>();
	private final List<FluidStack> alloyerInputs = new ArrayList<>();
	private final List<BlockPos> alloyerTanks = new ArrayList<>();
	private boolean structureDirty = true;
	/**
	 * Stays 0 until measured and is 0 for a broken shell, so fill then takes nothing.
	 */
	private int structureCapacity;

	public FoundryBlockEntity(BlockPos pos, BlockState state) { super(TFBlocks.FOUNDRY_BLOCK_ENTITY.get(), pos, state); }
	private boolean controller() { return m_58900_().m_60734_() instanceof FoundryControllerBlock; }

	/** Returns the amount that fit; SIMULATE changes nothing. */
	public int fill(FluidStack resource, IFluidHandler.FluidAction action) {
		if (resource.isEmpty()) return 0;
		refreshStructureIfDirty();
		FluidStack same = fluids.stream().filter(resource::isFluidEqual).findFirst().orElse(null);
		// Non-controllers hold one fluid and refuse another while not empty.
		if (same == null && !fluids.isEmpty() && !controller()) return 0;
		int capacity = controller() ? structureCapacity : ((FoundryHorizontalBlock) m_58900_().m_60734_()).capacity();
		// E.g. a 4000 mB tank holding 3500 and offered 1000 takes 500.
		int filled = Math.min(resource.getAmount(), capacity - fluids.stream().mapToInt(FluidStack::getAmount).sum());
		if (filled <= 0) return 0;
		if (action.execute()) {
			if (same == null) {
				// New fluids go last, so a controller drains in arrival order.
				fluids.add(new FluidStack(resource, filled));
			} else {
				same.grow(filled);
			}
			m_6596_();
		}
		return filled;
	}

	/** Drains up to maxDrain of the first fluid held; SIMULATE changes nothing. */
	public FluidStack drain(int maxDrain, IFluidHandler.FluidAction action) {
		if (fluids.isEmpty() || maxDrain <= 0) return FluidStack.EMPTY;
		FluidStack first = fluids.get(0);
		// E.g. with 300 mB held and 1000 asked, this returns a new 300 mB stack.
		FluidStack drained = new FluidStack(first, Math.min(maxDrain, first.getAmount()));
		if (action.execute()) {
			first.shrink(drained.getAmount());
			// Removing the emptied entry makes the next fluid first.
			if (first.isEmpty()) fluids.remove(0);
			m_6596_();
		}
		return drained;
	}

	public void markStructureDirty() { structureDirty = true; }

	/** When marked dirty: a controller measures its shell, an alloyer finds the tanks beside it. */
	public void refreshStructureIfDirty() {
		Level level = m_58904_();
		if (!structureDirty || level == null) return;
		structureDirty = false;
		if (controller()) {
			// E.g. a 3 by 3 interior three layers tall gives 9 × 3 × 1000 = 27000 mB.
			structureCapacity = shellInterior(level) * CAPACITY_PER_BLOCK;
		} else if (m_58900_().m_60734_() == TFBlocks.SCORCHED_ALLOYER.get()) {
			alloyerTanks.clear();
			for (Direction side : HORIZONTAL) {
				if (level.m_7702_(m_58899_().m_121945_(side)) instanceof FoundryBlockEntity) alloyerTanks.add(m_58899_().m_121945_(side));
			}
		}
	}

	/** Copies the fluids of the tanks found beside the alloyer into its input list. */
	public void refreshAlloyerInputsForMenu() {
		alloyerInputs.clear();
		for (BlockPos pos : alloyerTanks) {
			// Positions that no longer hold a FoundryBlockEntity are skipped; copies keep menu
			// changes out of the tanks.
			if (m_58904_().m_7702_(pos) instanceof FoundryBlockEntity tank) tank.fluids.forEach(fluid -> alloyerInputs.add(fluid.copy()));
		}
	}

	public List<FluidStack> alloyerInputs() { return List.copyOf(alloyerInputs); }

	/** Interior volume of the closed shell of foundry blocks behind the controller, or 0. */
	private int shellInterior(Level level) {
		Set<BlockPos> area = new HashSet<>();
		// Starts at the block opposite FACING; pop takes the head and add appends, so cells are
		// visited breadth first.
		Deque<BlockPos> open = new ArrayDeque<>(List.of(m_58899_().m_121945_(m_58900_().m_61143_(FoundryHorizontalBlock.FACING).m_122424_())));
		while (!open.isEmpty()) {
			BlockPos pos = open.pop();
			if (area.contains(pos) || shell(level, pos)) continue;
			// A non-air cell, a cell without shell below it, or an area that would exceed 81 cells
			// makes the result 0.
			if (area.size() >= MAX_INTERIOR_AREA || !level.m_8055_(pos).m_60795_() || !shell(level, pos.m_7495_())) return 0;
			area.add(pos);
			for (Direction side : HORIZONTAL) open.add(pos.m_121945_(side));
		}
		int height = 0;
		while (!area.isEmpty() && height < MAX_INTERIOR_HEIGHT && enclosed(level, area, height)) height++;
		// A start block that is itself shell leaves the area empty, so height stays 0 and the
		// result is 0.
		return area.size() * height;
	}

	/** Whether the interior area, raised by dy, is all air with walls on every open side. */
	private static boolean enclosed(Level level, Set<BlockPos> area, int dy) {
		for (BlockPos cell : area) {
			BlockPos pos = cell.m_175288_(cell.m_123342_() + dy);
			if (!level.m_8055_(pos).m_60795_()) return false;
			for (Direction side : HORIZONTAL) {
				// Only sides that leave the area need a shell wall at this height.
				if (!area.contains(cell.m_121945_(side)) && !shell(level, pos.m_121945_(side))) return false;
			}
		}
		return true;
	}

	private static boolean shell(Level level, BlockPos pos) {
		return TFBlocks.isShell(level.m_8055_(pos).m_60734_());
	}
}

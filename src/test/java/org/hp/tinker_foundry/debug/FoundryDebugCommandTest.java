/*
 * Drives the debug subcommands through Main.run and checks each reply line and the block entities
 * they touch. generate builds in front of the player, with its controller eight blocks along +z
 * from the player's block. Each test therefore teleports to its own area to keep structures apart.
 * fill, drain and potion act on whichever device the player aims at, which aim() arranges.
 */
package org.hp.tinker_foundry.debug;

import static org.junit.jupiter.api.Assertions.*;
import java.util.*;
import net.minecraft.client.main.*;
import net.minecraft.core.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.material.*;
import net.minecraftforge.fluids.*;
import net.minecraftforge.fluids.capability.IFluidHandler.*;
import org.hp.tinker_foundry.*;
import org.hp.tinker_foundry.block.entity.*;
import org.hp.tinker_foundry.registry.*;
import org.junit.jupiter.api.*;

class FoundryDebugCommandTest {
	// A smeltery generated from the start position: controller at 0 64 8, fuel tank at -2 64 10, interior x -1..1, z 9..11.
	private static final BlockPos CONTROLLER = new BlockPos(0, 64, 8);
	private static final BlockPos FUEL = new BlockPos(-2, 64, 10);

	@BeforeAll
	static void start() throws Exception { TestGame.start(); }

	/** Stands at x y z and looks at the centre of the block. */
	private static void aim(double x, double y, double z, BlockPos at) {
		// dy takes off the eye height of 1.62. Standing at 0.5 64 10.5 and aiming at the
		// controller gives dx = 0, dy = -1.12 and dz = -2. That is yaw -180 and pitch about 29,
		// looking down towards -z.
		double dx = at.m_123341_() + 0.5 - x, dy = at.m_123342_() + 0.5 - y - 1.62, dz = at.m_123343_() + 0.5 - z;
		Main.run("/tp " + x + " " + y + " " + z + " " + Math.toDegrees(-Math.atan2(dx, dz)) + " " + Math.toDegrees(-Math.atan2(dy, Math.hypot(dx, dz))));
	}

	private static List<String> run(String command) { return Main.run("/tinker_foundry debug " + command); }
	private static void expect(String message, String command) { assertEquals(List.of(message), run(command)); }
	private static FoundryBlockEntity device(BlockPos pos) { return (FoundryBlockEntity) Main.server().m_129783_().m_7702_(pos); }

	@Test
	void kitHandsOutEveryKnownItemAndUnknownSubcommandFails() {
		expect("已发放 32 种测试物品", "kit");
		List<ItemStack> items = Main.player().m_150109_().f_35974_.stream().filter(stack -> !stack.m_41619_()).toList();
		assertEquals(32, items.size());
		assertEquals("64 item.tinker_foundry.seared_brick", items.get(4).toString());
		assertEquals("1 item.minecraft.iron_chestplate", items.get(31).toString());
		// An unknown word after debug fails as a bad argument, not as an unknown command.
		expect("Incorrect argument for command", "nosuch");
	}

	@Test
	void generateFillPotionAndDrainWorkOnTheAimedDevice() {
		Main.run("/tp 0.5 64 0.5 0 0");
		expect("Unknown type. Use smeltery, foundry, alloyer, or all.", "generate castle");
		// The rejected type must have placed nothing at the controller spot.
		assertEquals(Blocks.f_50016_, Main.server().m_129783_().m_8055_(CONTROLLER).m_60734_());
		expect("Generated smeltery debug structure at 0, 64, 8", "generate smeltery");
		aim(0.5, 64, 10.5, CONTROLLER);
		// A fresh smeltery holds 1000 mB. drain empties everything in one call, as the later 500 +
		// 200 = 700 shows.
		expect("已抽出 1000 mB", "drain");
		expect("已注入 500 / 500 mB", "fill 500 minecraft:lava");
		expect("已注入 200 / 200 mB", "fill 200 tinker_foundry:molten/gold");
		expect("已抽出 700 mB", "drain");
		expect("未知流体：minecraft:nope", "fill 100 minecraft:nope");
		aim(0.5, 64, 10.5, FUEL);
		expect("已抽出 8000 mB", "drain");
		expect("已注入 250 / 250 mB", "potion 250 minecraft:healing");
		// The potion id is kept in the fluid stack's tag under "Potion".
		assertEquals("minecraft:healing", device(FUEL).drain(1, FluidAction.SIMULATE).getTag().m_128461_("Potion"));
		expect("未知药水：minecraft:nope", "potion 250 minecraft:nope");
		// A block beside the structure is not a device, and looking straight up finds none either.
		aim(0.5, 64, 10.5, new BlockPos(2, 64, 10));
		expect("请把准星对准 8 格内的冶炼设备（储罐、控制器、浇注台等）", "fill 100 minecraft:lava");
		Main.run("/tp 0.5 64 10.5 0 -90");
		expect("请把准星对准 8 格内的冶炼设备（储罐、控制器、浇注台等）", "fill 100 minecraft:lava");
		// Both types are built over the same spot in turn, and each must report the same
		// controller position.
		for (String type : List.of("foundry", "all")) {
			Main.run("/tp 40.5 64 40.5 0 0");
			assertEquals(List.of("Generated " + type + " debug structure at 40, 64, 48"), run("generate " + type));
		}
	}

	@Test
	void alloyerReadsTheTanksBesideIt() {
		Main.run("/tp 100.5 64 0.5 0 0");
		expect("Generated alloyer debug structure at 100, 64, 8", "generate alloyer");
		// Inputs are read from the tanks beside the alloyer, iron before gold. The block below
		// holds 8000 mB of lava, so a simulated 9000 mB drain gets only that.
		assertEquals("[1000 mB tinker_foundry:molten/iron, 1000 mB tinker_foundry:molten/gold]", device(new BlockPos(100, 64, 8)).alloyerInputs().toString());
		assertEquals("8000 mB minecraft:lava", device(new BlockPos(100, 63, 8)).drain(9000, FluidAction.SIMULATE).toString());
	}

	@Test
	void controllerNeedsAClosedShell() {
		Main.run("/tp -100.5 64 0.5 0 0");
		run("generate smeltery");
		BlockPos controller = new BlockPos(-101, 64, 8);
		// With a closed shell, the controller takes 17000 of 20000 mB.
		assertEquals(17000, device(controller).fill(new FluidStack(Fluids.f_76195_, 20000), FluidAction.SIMULATE));
		Main.server().m_129783_().m_7731_(new BlockPos(-99, 64, 9), Blocks.f_50016_.m_49966_(), 3);
		// Marks the structure for a recheck after the wall block at -99 64 9 is removed.
		device(controller).markStructureDirty();
		aim(-100.5, 64, 10.5, controller);
		expect("已注入 0 / 500 mB", "fill 500 minecraft:lava");
	}

	@Test
	void singleTanksHoldOneFluidUpToTheirCapacity() {
		Main.run("/tp 0.5 64 -100.5 0 0");
		run("generate alloyer");
		FoundryBlockEntity tank = device(new BlockPos(1, 64, -93));
		// This tank starts with 1000 mB of iron. Gold is refused, and iron fits up to 4000: 1000 +
		// 3000.
		assertEquals(0, tank.fill(new FluidStack(TFFluids.metal("gold"), 10), FluidAction.EXECUTE));
		assertEquals(3000, tank.fill(new FluidStack(TFFluids.metal("iron"), 5000), FluidAction.SIMULATE));
		assertEquals(1000, tank.drain(5000, FluidAction.SIMULATE).getAmount());
		assertEquals(3000, tank.fill(new FluidStack(TFFluids.metal("iron"), 5000), FluidAction.EXECUTE));
		assertEquals(4000, tank.drain(5000, FluidAction.EXECUTE).getAmount());
		// An empty tank answers FluidStack.EMPTY.
		assertEquals(FluidStack.EMPTY, tank.drain(5000, FluidAction.EXECUTE));
	}
}

/*
 * Deferred registers for the foundry blocks and their shared block entity type; TinkerFoundry
 * attaches both to the mod bus. Devices go through device, which wraps a fixed capacity in a
 * FoundryHorizontalBlock. The block entity type is valid for every FoundryHorizontalBlock entry,
 * controllers included, but not for faucets or bricks. isShell accepts any block from BLOCKS, so
 * every device and controller counts as shell, while TFFluids' liquid blocks, kept in a separate
 * register, do not.
 */
package org.hp.tinker_foundry.registry;

import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.*;
import net.minecraftforge.registries.*;

import org.hp.tinker_foundry.*;
import org.hp.tinker_foundry.block.*;
import org.hp.tinker_foundry.block.entity.*;

/** Foundry blocks and the one block entity type that every fluid device shares. */
public final class TFBlocks {
	public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(ForgeRegistries.Keys.BLOCKS, TinkerFoundry.MODID);
	public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES = DeferredRegister.create(ForgeRegistries.Keys.BLOCK_ENTITY_TYPES, TinkerFoundry.MODID);

	/**
	 * Plain blocks with no block entity, which count as shell through isShell.
	 */
	public static final RegistryObject<Block> SEARED_BRICKS = BLOCKS.register("seared_bricks", () -> new Block(BlockBehaviour.Properties.m_284310_()));
	public static final RegistryObject<Block> SCORCHED_BRICKS = BLOCKS.register("scorched_bricks", () -> new Block(BlockBehaviour.Properties.m_284310_()));
	/**
	 * Both controllers use one class; their capacity comes from the measured shell.
	 */
	public static final RegistryObject<Block> SMELTERY_CONTROLLER = BLOCKS.register("smeltery_controller", FoundryControllerBlock::new);
	public static final RegistryObject<Block> FOUNDRY_CONTROLLER = BLOCKS.register("foundry_controller", FoundryControllerBlock::new);
	// Capacities in mB: the debug command pours 8000 mB of lava into a fuel tank and 1000 mB of metal into an ingot tank.
	public static final RegistryObject<Block> SEARED_FUEL_TANK = device("seared_fuel_tank", 8000);
	public static final RegistryObject<Block> SCORCHED_FUEL_TANK = device("scorched_fuel_tank", 8000);
	/**
	 * 4000 mB, so the 1000 mB the debug command pours fills a quarter of it.
	 */
	public static final RegistryObject<Block> SEARED_INGOT_TANK = device("seared_ingot_tank", 4000);
	public static final RegistryObject<Block> SEARED_DRAIN = device("seared_drain", 1000);
	public static final RegistryObject<Block> SCORCHED_DRAIN = device("scorched_drain", 1000);
	public static final RegistryObject<Block> SEARED_TABLE = device("seared_table", 1000);
	public static final RegistryObject<Block> SCORCHED_TABLE = device("scorched_table", 1000);
	public static final RegistryObject<Block> SEARED_BASIN = device("seared_basin", 1000);
	public static final RegistryObject<Block> SCORCHED_BASIN = device("scorched_basin", 1000);
	/**
	 * FoundryBlockEntity compares against this entry to find the tanks beside the alloyer.
	 */
	public static final RegistryObject<Block> SCORCHED_ALLOYER = device("scorched_alloyer", 4000);
	/**
	 * Faucets are not devices and get no block entity.
	 */
	public static final RegistryObject<Block> SEARED_FAUCET = BLOCKS.register("seared_faucet", FoundryDirectionalBlock::new);
	public static final RegistryObject<Block> SCORCHED_FAUCET = BLOCKS.register("scorched_faucet", FoundryDirectionalBlock::new);

	/**
	 * The supplier resolves every block entry when the type is built, so the blocks must already
	 * be registered by then.
	 */
	public static final RegistryObject<BlockEntityType<FoundryBlockEntity>> FOUNDRY_BLOCK_ENTITY = BLOCK_ENTITIES.register("foundry_device",
			() -> BlockEntityType.Builder.m_155273_(FoundryBlockEntity::new, BLOCKS.getEntries().stream()
					.map(RegistryObject::get).filter(block -> block instanceof FoundryHorizontalBlock).toArray(Block[]::new)).m_58966_(null));

	/** Whether a block may form the floor or a wall of a smeltery or foundry shell. */
	public static boolean isShell(Block block) { return BLOCKS.getEntries().stream().anyMatch(entry -> entry.get() == block); }
	/**
	 * Registers under id a FoundryHorizontalBlock holding capacity mB.
	 */
	private static RegistryObject<Block> device(String id, int capacity) { return BLOCKS.register(id, () -> new FoundryHorizontalBlock(capacity)); }

	private TFBlocks() {}
}

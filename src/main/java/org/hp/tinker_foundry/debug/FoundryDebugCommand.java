/*
 * Adds an operator-only "tinker_foundry debug" command tree for testing foundry blocks in game. It
 * can build sample structures, pour fluid into or pull it out of the foundry block the player is
 * aiming at, and hand out a set of test items. Each executes lambda passes the source and parsed
 * arguments to a private static handler. fill and potion both end in fillTarget, which, like
 * drain, finds its block through target. generate picks an origin eight blocks in front of the
 * player and calls generateSmeltery or generateAlloyer; these write blocks through place and then
 * put fluid into the new block entities. Handlers report back through the command source and
 * return a count as the command result, which is 0 on failure.
 */
package org.hp.tinker_foundry.debug;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.Locale;
import java.util.stream.Stream;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.SharedSuggestionProvider;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.capability.IFluidHandler;

import org.hp.tinker_foundry.TinkerFoundry;
import org.hp.tinker_foundry.block.FoundryControllerBlock;
import org.hp.tinker_foundry.block.FoundryDirectionalBlock;
import org.hp.tinker_foundry.block.FoundryHorizontalBlock;
import org.hp.tinker_foundry.block.entity.FoundryBlockEntity;
import org.hp.tinker_foundry.registry.TFBlocks;
import org.hp.tinker_foundry.registry.TFFluids;

/**
 * Holds only static members, so register is the single entry point and is meant to be handed the
 * commands event.
 */
public final class FoundryDebugCommand {
    /**
     * Builds the whole tree in one dispatcher.register call. Argument names declared here ("type",
     * "amount", "fluid", "potion") must match the names the executes lambdas read back, or
     * Brigadier throws when the command runs.
     */
    public static void register(RegisterCommandsEvent event) {
        CommandDispatcher<CommandSourceStack> dispatcher = event.getDispatcher();
        // The requires predicate on the root node covers every subcommand below it. fill and
        // potion take an amount from 1 to 1,000,000 mB followed by a greedy string, so the id must
        // come last and swallows the rest of the input, which is why the handlers trim it.
        dispatcher.register(Commands.m_82127_("tinker_foundry")
                .requires(source -> source.m_6761_(2))
                .then(Commands.m_82127_("debug")
                        .then(Commands.m_82127_("generate")
                                .then(Commands.m_82129_("type", StringArgumentType.word())
                                        .suggests((context, builder) -> {
                                            // These suggestions are only hints; generate still
                                            // checks the word in its own switch after lowercasing,
                                            // so "Foundry" is accepted and anything else gets an
                                            // error.
                                            builder.suggest("smeltery");
                                            builder.suggest("foundry");
                                            builder.suggest("alloyer");
                                            builder.suggest("all");
                                            return builder.buildFuture();
                                        })
                                        .executes(context -> generate(context.getSource(), StringArgumentType.getString(context, "type")))
                                )
                        )
                        .then(Commands.m_82127_("fill")
                                .then(Commands.m_82129_("amount", IntegerArgumentType.integer(1, 1_000_000))
                                        .then(Commands.m_82129_("fluid", StringArgumentType.greedyString())
                                                .suggests((context, builder) -> SharedSuggestionProvider.m_82981_(sourceFluidIds(), builder))
                                                .executes(context -> fill(
                                                        context.getSource(),
                                                        IntegerArgumentType.getInteger(context, "amount"),
                                                        StringArgumentType.getString(context, "fluid")
                                                ))
                                        )
                                )
                        )
                        .then(Commands.m_82127_("potion")
                                .then(Commands.m_82129_("amount", IntegerArgumentType.integer(1, 1_000_000))
                                        .then(Commands.m_82129_("potion", StringArgumentType.greedyString())
                                                .suggests((context, builder) -> SharedSuggestionProvider.m_82981_(
                                                        BuiltInRegistries.f_256980_.m_6566_().stream().map(ResourceLocation::toString),
                                                        builder
                                                ))
                                                .executes(context -> fillPotion(
                                                        context.getSource(),
                                                        IntegerArgumentType.getInteger(context, "amount"),
                                                        StringArgumentType.getString(context, "potion")
                                                ))
                                        )
                                )
                        )
                        .then(Commands.m_82127_("drain")
                                .executes(context -> drain(context.getSource()))
                        )
                        .then(Commands.m_82127_("kit")
                                .executes(context -> giveKit(context.getSource()))
                        )
                )
        );
    }

    /**
     * Pairs of item registry id and count. giveKit parses each count with Integer.parseInt, so the
     * second element must stay a plain decimal integer. Ids that do not resolve to an item are
     * skipped rather than failing the command.
     */
    private static final String[][] KIT = {
            {"tinker_foundry:ingot_cast", "1"}, {"tinker_foundry:nugget_cast", "1"},
            {"tinker_foundry:gem_cast", "1"}, {"tinker_foundry:copper_canister", "1"},
            {"tinker_foundry:seared_brick", "64"}, {"tinker_foundry:grout", "32"},
            {"minecraft:glass_bottle", "16"}, {"minecraft:bowl", "16"}, {"minecraft:bucket", "4"},
            {"minecraft:cobblestone", "16"}, {"minecraft:gravel", "8"},
            {"minecraft:cobblestone_slab", "8"}, {"minecraft:cobblestone_stairs", "8"},
            {"minecraft:cobblestone_wall", "8"}, {"minecraft:stone", "8"},
            {"minecraft:smooth_stone", "8"}, {"minecraft:stone_slab", "8"},
            {"minecraft:stone_stairs", "8"}, {"minecraft:raw_iron", "16"},
            {"minecraft:iron_ore", "8"}, {"minecraft:iron_ingot", "16"},
            {"minecraft:gold_ingot", "16"}, {"minecraft:copper_ingot", "16"},
            {"minecraft:raw_copper", "16"}, {"minecraft:diamond", "4"},
            {"minecraft:emerald", "4"}, {"minecraft:glass", "16"},
            {"minecraft:soul_sand", "8"}, {"minecraft:coal", "32"},
            {"minecraft:clay_ball", "32"}, {"minecraft:iron_sword", "1"},
            {"minecraft:iron_chestplate", "1"}
    };

    // Foundry block entity the player is looking at within 8 blocks, or null after reporting a failure.
    private static FoundryBlockEntity target(CommandSourceStack source) throws CommandSyntaxException {
        ServerPlayer player = source.m_81375_();
        // The 8.0 reach here matches the distance given in the error message below.
        HitResult hit = player.m_19907_(8.0D, 1.0F, false);
        // The hit type has to be checked as well, because a ray that misses can still come back as
        // a BlockHitResult. Any block entity that is not a FoundryBlockEntity, or no block entity
        // at all, falls through to the error.
        if (hit instanceof BlockHitResult blockHit && hit.m_6662_() == HitResult.Type.BLOCK
                && source.m_81372_().m_7702_(blockHit.m_82425_()) instanceof FoundryBlockEntity entity) {
            return entity;
        }

        // The error is already sent here, so callers that get null just return 0 without sending a
        // second message.
        source.m_81352_(Component.m_237113_("请把准星对准 8 格内的冶炼设备（储罐、控制器、浇注台等）"));
        return null;
    }

    private static Stream<String> sourceFluidIds() {
        // Filters out the same empty-fluid sentinel that fill rejects, plus any fluid whose
        // default state fails the check. This affects suggestions only; fill still accepts any
        // registered fluid id typed by hand.
        return BuiltInRegistries.f_257020_.m_123024_()
                .filter(fluid -> fluid != Fluids.f_76191_ && fluid.m_7444_(fluid.m_76145_()))
                .map(fluid -> BuiltInRegistries.f_257020_.m_7981_(fluid).toString());
    }

    private static int fill(CommandSourceStack source, int amount, String fluidId) throws CommandSyntaxException {
        // Trimming handles the trailing spaces a greedy string can carry, e.g. "minecraft:water "
        // becomes "minecraft:water". The parse can return null for malformed text, which is
        // checked next.
        ResourceLocation id = ResourceLocation.m_135820_(fluidId.trim());
        // A malformed id and an unregistered id both collapse to the empty sentinel, so both get
        // the same "unknown fluid" error.
        Fluid fluid = id == null ? Fluids.f_76191_ : BuiltInRegistries.f_257020_.m_6612_(id).orElse(Fluids.f_76191_);
        if (fluid == Fluids.f_76191_) {
            source.m_81352_(Component.m_237113_("未知流体：" + fluidId));
            return 0;
        }

        return fillTarget(source, new FluidStack(fluid, amount));
    }

    private static int fillPotion(CommandSourceStack source, int amount, String potionId) throws CommandSyntaxException {
        ResourceLocation id = ResourceLocation.m_135820_(potionId.trim());
        // Besides needing a registered entry, this fails whenever no extra source fluid is
        // registered under "potion". In that case even a valid id reports as an unknown potion.
        if (id == null || BuiltInRegistries.f_256980_.m_6612_(id).isEmpty() || !TFFluids.EXTRA_SOURCES.containsKey("potion")) {
            source.m_81352_(Component.m_237113_("未知药水：" + potionId));
            return 0;
        }

        // Every potion shares this one fluid. They differ only by the "Potion" string tag set
        // next, which holds the full id, e.g. "minecraft:healing" rather than "healing".
        FluidStack stack = new FluidStack(TFFluids.EXTRA_SOURCES.get("potion").get(), amount);
        stack.getOrCreateTag().m_128359_("Potion", id.toString());
        return fillTarget(source, stack);
    }

    private static int fillTarget(CommandSourceStack source, FluidStack stack) throws CommandSyntaxException {
        FoundryBlockEntity entity = target(source);
        if (entity == null) {
            return 0;
        }

        // EXECUTE commits the transfer. The returned amount can be smaller than requested, or 0,
        // when the target is full or refuses the fluid.
        int filled = entity.fill(stack, IFluidHandler.FluidAction.EXECUTE);
        TinkerFoundry.LOGGER.debug("[debug-command] fill pos={} fluid={} requested={} filled={}",
                entity.m_58899_(), BuiltInRegistries.f_257020_.m_7981_(stack.getFluid()), stack.getAmount(), filled);
        // The message shows accepted over requested, e.g. "700 / 1000 mB". Returning filled makes
        // the command result 0 when nothing went in.
        source.m_288197_(() -> Component.m_237113_("已注入 " + filled + " / " + stack.getAmount() + " mB"), false);
        return filled;
    }

    private static int drain(CommandSourceStack source) throws CommandSyntaxException {
        FoundryBlockEntity entity = target(source);
        if (entity == null) {
            return 0;
        }

        // Drain repeatedly, capped at 64 passes, until nothing more comes out.
        int drained = 0;
        // One drain call returns a single FluidStack, so a block holding several fluids needs
        // several passes. For example, with 1000, 144 and 288 mB stored, three passes give 1432
        // and the fourth comes back empty and breaks. The 64 cap keeps a handler that never runs
        // dry from looping forever.
        for (int i = 0; i < 64; i++) {
            FluidStack next = entity.drain(Integer.MAX_VALUE, IFluidHandler.FluidAction.EXECUTE);
            if (next.isEmpty()) {
                break;
            }

            drained += next.getAmount();
        }

        // The lambdas below need an effectively final copy of the running total.
        int finalDrained = drained;
        TinkerFoundry.LOGGER.debug("[debug-command] drain pos={} drained={}", entity.m_58899_(), finalDrained);
        source.m_288197_(() -> Component.m_237113_("已抽出 " + finalDrained + " mB"), false);
        return drained;
    }

    private static int giveKit(CommandSourceStack source) throws CommandSyntaxException {
        ServerPlayer player = source.m_81375_();
        int given = 0;
        // Entries are handled in array order, and each one is added as a single stack of its
        // listed count.
        for (String[] entry : KIT) {
            ResourceLocation id = ResourceLocation.m_135820_(entry[0]);
            Item item = id == null ? null : BuiltInRegistries.f_257033_.m_6612_(id).orElse(null);
            // Also skips lookups that resolve to the empty item, so given counts only the item
            // types actually handed out, not the total number of items.
            if (item != null && item != Items.f_41852_) {
                player.m_150109_().m_150079_(new ItemStack(item, Integer.parseInt(entry[1])));
                given++;
            }
        }

        int finalGiven = given;
        // The count reported is the number of kit entries that resolved, e.g. 32 if every id is
        // registered.
        source.m_288197_(() -> Component.m_237113_("已发放 " + finalGiven + " 种测试物品"), false);
        return given;
    }

    private static int generate(CommandSourceStack source, String type) throws CommandSyntaxException {
        ServerPlayer player = source.m_81375_();
        ServerLevel level = source.m_81372_();
        // Structures face the opposite of the player's direction, so the controller front looks
        // back toward the player. The origin is taken at the player's block position, eight blocks
        // ahead.
        Direction facing = player.m_6350_().m_122424_();
        BlockPos origin = player.m_20183_().m_5484_(player.m_6350_(), 8);

        String normalized = type.toLowerCase(Locale.ROOT);
        switch (normalized) {
            case "smeltery" -> generateSmeltery(level, origin, facing, false);
            case "foundry" -> generateSmeltery(level, origin, facing, true);
            case "alloyer" -> generateAlloyer(level, origin, facing);
            case "all" -> {
                generateSmeltery(level, origin, facing, false);
                // The 10-block offsets to either side of the origin leave gaps between the 5-wide
                // shells and the 3-wide alloyer row. This way the three builds in "all" do not
                // overwrite each other.
                generateSmeltery(level, origin.m_5484_(facing.m_122427_(), 10), facing, true);
                generateAlloyer(level, origin.m_5484_(facing.m_122427_(), -10), facing);
            }
            default -> {
                // Returns before logging, so only successful builds are logged and counted as a
                // result of 1.
                source.m_81352_(Component.m_237113_("Unknown type. Use smeltery, foundry, alloyer, or all."));
                return 0;
            }
        }

        TinkerFoundry.LOGGER.debug("[debug-command] generated type={} origin={} facing={} player={}", normalized, origin, facing, player.m_36316_().getName());
        source.m_288197_(() -> Component.m_237113_("Generated " + normalized + " debug structure at " + origin.m_123344_()), true);
        return 1;
    }

    private static void generateSmeltery(ServerLevel level, BlockPos controllerPos, Direction facing, boolean foundry) {
        // inward points away from the player into the shell, and right is its clockwise neighbour.
        // All offsets below are measured along these two axes from the controller.
        Direction inward = facing.m_122424_();
        Direction right = inward.m_122427_();
        Block wall = foundry ? TFBlocks.SCORCHED_BRICKS.get() : TFBlocks.SEARED_BRICKS.get();
        Block controller = foundry ? TFBlocks.FOUNDRY_CONTROLLER.get() : TFBlocks.SMELTERY_CONTROLLER.get();
        Block fuelTank = foundry ? TFBlocks.SCORCHED_FUEL_TANK.get() : TFBlocks.SEARED_FUEL_TANK.get();
        Block faucet = foundry ? TFBlocks.SCORCHED_FAUCET.get() : TFBlocks.SEARED_FAUCET.get();
        Block basin = foundry ? TFBlocks.SCORCHED_BASIN.get() : TFBlocks.SEARED_BASIN.get();
        Block table = foundry ? TFBlocks.SCORCHED_TABLE.get() : TFBlocks.SEARED_TABLE.get();
        Block drain = foundry ? TFBlocks.SCORCHED_DRAIN.get() : TFBlocks.SEARED_DRAIN.get();

        // 5x5 shell, 3 layers high: solid floor, hollow interior, controller in the middle of the front wall.
        for (int dy = 0; dy < 3; dy++) {
            for (int side = -2; side <= 2; side++) {
                for (int depth = 0; depth <= 4; depth++) {
                    boolean edge = Math.abs(side) == 2 || depth == 0 || depth == 4;
                    // Layers run from one block below the controller up to one above it, so dy 0
                    // is the floor and dy 1 is the controller's own level. For example, side 1,
                    // depth 2, dy 1 is neither edge nor floor, so it becomes air, while side 2,
                    // depth 2, dy 0 becomes wall. The result is a 3x3 interior two blocks high.
                    BlockPos pos = controllerPos.m_5484_(right, side).m_5484_(inward, depth).m_175288_(controllerPos.m_123342_() - 1 + dy);
                    if (dy == 1 && side == 0 && depth == 0) {
                        place(level, pos, controller.m_49966_().m_61124_(FoundryControllerBlock.FACING, facing));
                    } else if (edge || dy == 0) {
                        place(level, pos, wall.m_49966_());
                    } else {
                        place(level, pos, Blocks.f_50016_.m_49966_());
                    }
                }
            }
        }

        // Replaces the wall block in the middle of the right wall, at controller level, with the
        // fuel tank.
        BlockPos fuelPos = controllerPos.m_5484_(right, 2).m_5484_(inward, 2);
        place(level, fuelPos, fuelTank.m_49966_());

        // Sits in the left wall one layer higher and faces right, which points into the interior
        // from that side.
        BlockPos drainPos = controllerPos.m_5484_(right, -2).m_5484_(inward, 2).m_7494_();
        BlockState drainState = drain.m_49966_().m_61124_(FoundryHorizontalBlock.FACING, right);
        place(level, drainPos, drainState);
        TinkerFoundry.LOGGER.debug("[debug-command] placed horizontal drain pos={} facing={} hasFacing={}",
                drainPos, drainState.m_61143_(FoundryHorizontalBlock.FACING), drainState.m_61138_(FoundryHorizontalBlock.FACING));

        // The faucet goes one block outside the controller facing outward, with the basin under it
        // and the table beside it. These blocks lie outside the 5x5 shell.
        BlockPos ioPos = controllerPos.m_121945_(facing);
        place(level, ioPos, faucet.m_49966_().m_61124_(FoundryDirectionalBlock.FACING, facing));
        place(level, ioPos.m_7495_(), basin.m_49966_());
        place(level, ioPos.m_121945_(right), table.m_49966_());

        // Runs only after every block is placed. Marking the structure dirty first makes the
        // refresh rescan now and include the fuel tank and drain, so the controller has its
        // structure before the 1000 mB of iron is poured in.
        if (level.m_7702_(controllerPos) instanceof FoundryBlockEntity controllerEntity) {
            controllerEntity.markStructureDirty();
            controllerEntity.refreshStructureIfDirty();
            controllerEntity.fill(new FluidStack(TFFluids.metal("iron"), 1000), IFluidHandler.FluidAction.EXECUTE);
        }
        if (level.m_7702_(fuelPos) instanceof FoundryBlockEntity fuelEntity) {
            // Seeds the fuel tank with 8000 mB so the smeltery has fuel right away.
            fuelEntity.fill(new FluidStack(Fluids.f_76195_, 8000), IFluidHandler.FluidAction.EXECUTE);
        }
    }

    private static void generateAlloyer(ServerLevel level, BlockPos alloyerPos, Direction facing) {
        Direction right = facing.m_122427_();
        // The fuel tank goes directly below the alloyer, and the two ingot tanks go on either side
        // along the right axis.
        BlockPos fuelPos = alloyerPos.m_7495_();
        BlockPos leftTank = alloyerPos.m_121945_(right);
        BlockPos rightTank = alloyerPos.m_121945_(right.m_122424_());

        place(level, fuelPos, TFBlocks.SCORCHED_FUEL_TANK.get().m_49966_());
        place(level, alloyerPos, TFBlocks.SCORCHED_ALLOYER.get().m_49966_());
        place(level, leftTank, TFBlocks.SEARED_INGOT_TANK.get().m_49966_());
        place(level, rightTank, TFBlocks.SEARED_INGOT_TANK.get().m_49966_());

        if (level.m_7702_(fuelPos) instanceof FoundryBlockEntity fuelEntity) {
            fuelEntity.fill(new FluidStack(Fluids.f_76195_, 8000), IFluidHandler.FluidAction.EXECUTE);
        }
        // The tanks are filled before the alloyer refreshes, so its structure scan and the menu
        // inputs refreshed next see iron on one side and gold on the other.
        if (level.m_7702_(leftTank) instanceof FoundryBlockEntity leftEntity) {
            leftEntity.fill(new FluidStack(TFFluids.metal("iron"), 1000), IFluidHandler.FluidAction.EXECUTE);
        }
        if (level.m_7702_(rightTank) instanceof FoundryBlockEntity rightEntity) {
            rightEntity.fill(new FluidStack(TFFluids.metal("gold"), 1000), IFluidHandler.FluidAction.EXECUTE);
        }
        if (level.m_7702_(alloyerPos) instanceof FoundryBlockEntity alloyerEntity) {
            alloyerEntity.markStructureDirty();
            alloyerEntity.refreshStructureIfDirty();
            alloyerEntity.refreshAlloyerInputsForMenu();
        }
    }

    /**
     * Every generator writes through here, so all structure blocks use the same update flags. It
     * overwrites whatever already stands at pos.
     */
    private static void place(ServerLevel level, BlockPos pos, BlockState state) {
        // 3 = update neighbours and send to clients
        level.m_7731_(pos, state, 3);
    }

    /**
     * Private, so this holder of static command handlers cannot be instantiated.
     */
    private FoundryDebugCommand() {
    }
}

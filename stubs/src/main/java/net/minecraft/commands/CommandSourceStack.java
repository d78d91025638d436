// Stand-in.
package net.minecraft.commands;

import com.mojang.brigadier.exceptions.*;
import net.minecraft.network.chat.*;
import net.minecraft.server.level.*;
import java.util.function.*;

/** Who runs a command: the player, its level and permission level, and where feedback goes. */
public class CommandSourceStack {
	private final ServerPlayer player;
	private final ServerLevel level;
	private final int permissionLevel;
	private final Consumer<Component> output;

	public CommandSourceStack(ServerPlayer player, ServerLevel level, int permissionLevel, Consumer<Component> output) {
		this.player = player;
		this.level = level;
		this.permissionLevel = permissionLevel;
		this.output = output;
	}

	public boolean m_6761_(int level) { return permissionLevel >= level; }

	public ServerPlayer m_81375_() throws CommandSyntaxException {
		if (player == null) throw new CommandSyntaxException("A player is required to run this command here");
		return player;
	}

	public ServerLevel m_81372_() { return level; }
	public void m_81352_(Component message) { output.accept(message); }
	/**
	 * The broadcast flag is ignored; when it is set, the game also relays the message to other
	 * operators.
	 */
	public void m_288197_(Supplier<Component> message, boolean broadcastToAdmins) { output.accept(message.get()); }
}

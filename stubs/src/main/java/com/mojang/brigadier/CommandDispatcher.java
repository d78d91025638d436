// Stand-in.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.*;
import com.mojang.brigadier.context.*;
import com.mojang.brigadier.exceptions.*;
import java.util.*;

public class CommandDispatcher<S> {
	private final List<ArgumentBuilder<S, ?>> roots = new ArrayList<>();

	/**
	 * Returns the builder itself, where Brigadier returns the built LiteralCommandNode.
	 */
	public LiteralArgumentBuilder<S> register(LiteralArgumentBuilder<S> command) {
		roots.add(command);
		return command;
	}

	public boolean hasRoot(String name) { return roots.stream().anyMatch(node -> ((LiteralArgumentBuilder<S>) node).getLiteral().equals(name)); }

	public int execute(String input, S source) throws CommandSyntaxException {
		StringReader reader = new StringReader(input);
		Map<String, Object> values = new HashMap<>();
		List<ArgumentBuilder<S, ?>> children = roots;
		while (true) {
			ArgumentBuilder<S, ?> match = null;
			CommandSyntaxException failure = null;
			int start = reader.getCursor();
			// The first child that parses, in registration order, wins and is never retried;
			// Brigadier weighs every candidate.
			for (ArgumentBuilder<S, ?> child : children) {
				if (!child.getRequirement().test(source)) continue;
				reader.setCursor(start);
				try {
					if (child.parse(reader, values)) {
						match = child;
						break;
					}
				} catch (CommandSyntaxException e) {
					failure = e;
				}
			}
			if (match == null) {
				if (failure != null) throw failure;
				throw new CommandSyntaxException(children == roots ? "Unknown or incomplete command, see below for error" : "Incorrect argument for command");
			}
			if (!reader.canRead()) {
				if (match.getCommand() == null) throw new CommandSyntaxException("Unknown or incomplete command, see below for error");
				return match.getCommand().run(new CommandContext<>(source, values));
			}
			reader.setCursor(reader.getCursor() + 1);
			children = match.getArguments();
		}
	}
}

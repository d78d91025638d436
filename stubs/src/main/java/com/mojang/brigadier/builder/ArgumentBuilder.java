// Stand-in.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.*;
import com.mojang.brigadier.exceptions.*;
import java.util.*;
import java.util.function.*;

/** A command tree node and its builder in one: this stand-in registers the builders themselves. */
public abstract class ArgumentBuilder<S, T extends ArgumentBuilder<S, T>> {
	private final List<ArgumentBuilder<S, ?>> arguments = new ArrayList<>();
	private Predicate<S> requirement = source -> true;
	private Command<S> command;

	public T then(ArgumentBuilder<S, ?> argument) {
		// Keeps both children when two share a name, unlike Brigadier, which merges same-named
		// children into one node.
		arguments.add(argument);
		return getThis();
	}

	public T requires(Predicate<S> requirement) {
		this.requirement = requirement;
		return getThis();
	}

	public T executes(Command<S> command) {
		this.command = command;
		return getThis();
	}

	public List<ArgumentBuilder<S, ?>> getArguments() { return arguments; }
	public Predicate<S> getRequirement() { return requirement; }
	public Command<S> getCommand() { return command; }

	public abstract boolean parse(StringReader reader, Map<String, Object> values) throws CommandSyntaxException;

	protected abstract T getThis();
}

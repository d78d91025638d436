// Stand-in.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.*;
import com.mojang.brigadier.context.*;
import com.mojang.brigadier.exceptions.*;

public record IntegerArgumentType(int minimum, int maximum) implements ArgumentType<Integer> {
	public static IntegerArgumentType integer(int min, int max) { return new IntegerArgumentType(min, max); }
	public static int getInteger(CommandContext<?> context, String name) { return context.getArgument(name, Integer.class); }

	@Override public Integer parse(StringReader reader) throws CommandSyntaxException {
		int start = reader.getCursor();
		int value = reader.readInt();
		if (value >= minimum && value <= maximum) return value;
		reader.setCursor(start);
		throw new CommandSyntaxException("Integer must not be " + (value < minimum ? "less than " + minimum : "more than " + maximum) + ", found " + value);
	}
}

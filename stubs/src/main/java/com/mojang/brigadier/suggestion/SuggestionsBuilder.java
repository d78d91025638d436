// Stand-in.
package com.mojang.brigadier.suggestion;

import java.util.*;
import java.util.concurrent.*;

public class SuggestionsBuilder {
	private final String remaining;
	private final List<String> result = new ArrayList<>();

	public SuggestionsBuilder(String remaining) { this.remaining = remaining; }

	public SuggestionsBuilder suggest(String text) {
		// Keeps only text that starts with the remaining input; brigadier's builder only skips
		// text equal to it.
		if (text.startsWith(remaining)) result.add(text);
		return this;
	}

	public CompletableFuture<Suggestions> buildFuture() { return CompletableFuture.completedFuture(new Suggestions(List.copyOf(result))); }
}

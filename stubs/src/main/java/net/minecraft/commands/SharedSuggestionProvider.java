// Stand-in.
package net.minecraft.commands;

import com.mojang.brigadier.suggestion.*;
import java.util.concurrent.*;
import java.util.stream.*;

public interface SharedSuggestionProvider {
	static CompletableFuture<Suggestions> m_82981_(Stream<String> options, SuggestionsBuilder builder) {
		// Filtering is left to the builder's prefix check; the game's version ignores case and
		// also matches after underscores in an option.
		options.forEach(builder::suggest);
		return builder.buildFuture();
	}
}

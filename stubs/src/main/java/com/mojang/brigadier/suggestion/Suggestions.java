// Stand-in.
package com.mojang.brigadier.suggestion;

import java.util.*;

/**
 * Holds plain strings, unlike brigadier, whose list holds Suggestion objects with ranges.
 */
public record Suggestions(List<String> getList) {
}

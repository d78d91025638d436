// Stand-in.
package net.minecraftforge.common;

import com.electronwill.nightconfig.core.file.*;
import java.nio.file.*;
import java.util.*;
import java.util.function.*;

/** A config's values with defaults and checks, loaded from a TOML file that is written with the defaults when absent. */
public class ForgeConfigSpec {
	private final List<ConfigValue<?>> values;
	private boolean loaded;

	private ForgeConfigSpec(List<ConfigValue<?>> values) { this.values = values; }
	public boolean isLoaded() { return loaded; }

	@SuppressWarnings({"unchecked", "rawtypes"})
	public void load(Path file) {
		try (CommentedFileConfig config = CommentedFileConfig.builder(file).sync().preserveInsertionOrder().build()) {
			config.load();
			boolean corrected = false;
			for (ConfigValue value : values) {
				Object raw = config.get(value.path);
				if (!(raw instanceof List<?> list) || !list.stream().allMatch(value.validator)) {
					config.set(value.path, value.defaultSupplier.get());
					config.setComment(value.path, value.comment);
					corrected = true;
				}
				value.value = config.get(value.path);
			}
			if (corrected) config.save();
		}
		loaded = true;
	}

	public static class ConfigValue<T> implements Supplier<T> {
		private List<String> path;
		private Supplier<T> defaultSupplier;
		private Predicate<Object> validator;
		private String comment;
		private T value;

		@Override public T get() {
			if (value == null) throw new IllegalStateException("Cannot get config value before config is loaded.");
			return value;
		}
	}

	public static class Builder {
		private final List<ConfigValue<?>> values = new ArrayList<>();
		private final List<String> group = new ArrayList<>();
		private String comment = "";

		public Builder push(String name) {
			group.add(name);
			return this;
		}

		public Builder pop() {
			// Popping with no pushed group throws IndexOutOfBoundsException here, where Forge
			// checks the count and throws IllegalArgumentException.
			group.remove(group.size() - 1);
			return this;
		}

		public Builder comment(String... lines) {
			comment = String.join("\n", lines);
			return this;
		}

		public <T> ConfigValue<List<? extends T>> defineListAllowEmpty(List<String> path, Supplier<List<? extends T>> defaultSupplier, Predicate<Object> validator) {
			ConfigValue<List<? extends T>> value = new ConfigValue<>();
			value.path = new ArrayList<>(group);
			value.path.addAll(path);
			value.defaultSupplier = defaultSupplier;
			value.validator = validator;
			value.comment = comment;
			values.add(value);
			comment = "";
			return value;
		}

		public ForgeConfigSpec build() { return new ForgeConfigSpec(List.copyOf(values)); }
	}
}

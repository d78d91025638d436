// Stand-in.
package net.minecraft.core;

import net.minecraft.resources.*;
import net.minecraft.tags.*;
import java.util.*;
import java.util.stream.*;

/** A registry of ids to values with its tags; a defaulted one answers its default entry for unknown ids. */
public class Registry<T> {
	public static final Map<ResourceLocation, Registry<?>> ALL = new HashMap<>();
	private final Map<ResourceLocation, T> byId = new LinkedHashMap<>();
	private final Map<T, ResourceLocation> byValue = new IdentityHashMap<>();
	private Map<ResourceLocation, List<String>> tags = Map.of();
	private final ResourceLocation defaultId;
	private final ResourceKey<Registry<T>> key;

	public Registry(String name, String defaultId) {
		this.key = ResourceKey.m_135788_(new ResourceLocation(name));
		this.defaultId = defaultId == null ? null : new ResourceLocation(defaultId);
		ALL.put(key.location(), this);
	}

	public ResourceKey<Registry<T>> key() { return key; }

	public <V extends T> V register(ResourceLocation id, V value) {
		if (byId.putIfAbsent(id, value) != null) throw new IllegalStateException("Duplicate registration " + id + " in " + key.location());
		byValue.put(value, id);
		return value;
	}

	public Optional<T> m_6612_(ResourceLocation id) { return Optional.ofNullable(byId.get(id)); }

	public T m_7745_(ResourceLocation id) {
		T value = byId.get(id);
		return value != null || defaultId == null ? value : byId.get(defaultId);
	}

	public ResourceLocation m_7981_(T value) {
		ResourceLocation id = byValue.get(value);
		return id != null ? id : defaultId;
	}

	public ResourceLocation getKey(T value) { return m_7981_(value); }
	public Set<ResourceLocation> m_6566_() { return byId.keySet(); }
	public Stream<T> m_123024_() { return byId.values().stream(); }

	public void bindTags(Map<ResourceLocation, List<String>> tags) { this.tags = Map.copyOf(tags); }

	public Iterable<Holder<T>> m_206058_(TagKey<T> tag) { return tagValues(tag.location(), new HashSet<>()).stream().<Holder<T>>map(value -> () -> value).toList(); }

	public boolean isInTag(TagKey<T> tag, T value) { return tagValues(tag.location(), new HashSet<>()).contains(value); }

	/** A tag's values; an entry "#id" adds the values of that tag. */
	private Set<T> tagValues(ResourceLocation tag, Set<ResourceLocation> seen) {
		Set<T> values = new LinkedHashSet<>();
		// Unknown ids and unknown tags add nothing, and a tag reached a second time adds nothing,
		// so cycles end quietly; the game's tag loader reports missing required entries and
		// circular references as errors.
		if (seen.add(tag)) tags.getOrDefault(tag, List.of()).forEach(entry -> values.addAll(entry.startsWith("#")
				? tagValues(new ResourceLocation(entry.substring(1)), seen) : m_6612_(new ResourceLocation(entry)).stream().toList()));
		return values;
	}
}

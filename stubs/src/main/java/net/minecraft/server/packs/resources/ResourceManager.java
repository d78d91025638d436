// Stand-in.
package net.minecraft.server.packs.resources;

import net.minecraft.resources.*;
import net.minecraft.server.packs.*;
import java.util.*;

/** Resources of one pack type over a list of packs; a later pack overrides an earlier one. */
public class ResourceManager {
	private final PackType type;
	private final List<PackResources> packs;

	public ResourceManager(PackType type, List<PackResources> packs) {
		this.type = type;
		this.packs = List.copyOf(packs);
	}

	public Set<String> m_7187_() {
		Set<String> namespaces = new TreeSet<>();
		packs.forEach(pack -> namespaces.addAll(pack.m_5698_(type)));
		return namespaces;
	}

	public Optional<Resource> m_213713_(ResourceLocation location) {
		List<Resource> stack = m_213829_(location);
		return stack.isEmpty() ? Optional.empty() : Optional.of(stack.get(stack.size() - 1));
	}

	public List<Resource> m_213829_(ResourceLocation location) {
		List<Resource> stack = new ArrayList<>();
		for (PackResources pack : packs) {
			IoSupplier<java.io.InputStream> supplier = pack.m_214146_(type, location);
			if (supplier != null) stack.add(new Resource(pack, supplier));
		}
		return stack;
	}

	public Map<ResourceLocation, Resource> m_214159_(String path, java.util.function.Predicate<ResourceLocation> filter) {
		Map<ResourceLocation, Resource> found = new TreeMap<>();
		for (PackResources pack : packs) {
			for (String namespace : pack.m_5698_(type)) {
				pack.m_8031_(type, namespace, path, (location, supplier) -> {
					if (filter.test(location)) found.put(location, new Resource(pack, supplier));
				});
			}
		}
		return found;
	}
}

// Stand-in.
package net.minecraft.client.resources.language;

import com.google.gson.*;
import net.minecraft.locale.*;
import net.minecraft.resources.*;
import net.minecraft.server.packs.resources.*;
import java.io.*;
import java.nio.charset.*;
import java.util.*;

/** The lang/<code>.json files of every namespace and pack merged; later languages and packs override. */
public class ClientLanguage extends Language {
	private final Map<String, String> storage;

	public ClientLanguage(Map<String, String> storage) { this.storage = storage; }

	public static ClientLanguage m_264420_(ResourceManager manager, List<String> codes, boolean rightToLeft) {
		Map<String, String> storage = new HashMap<>();
		for (String code : codes) {
			for (String namespace : manager.m_7187_()) {
				for (Resource resource : manager.m_213829_(new ResourceLocation(namespace, "lang/" + code + ".json"))) {
					try (Reader reader = new InputStreamReader(resource.m_215507_(), StandardCharsets.UTF_8)) {
						JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();
						// Values are stored as written; the game's loader also rewrites %d- and
						// %f-style format specifiers to %s.
						json.entrySet().forEach(entry -> storage.put(entry.getKey(), entry.getValue().getAsString()));
					} catch (IOException | RuntimeException e) {
						org.slf4j.LoggerFactory.getLogger(ClientLanguage.class).warn("Skipped language file {}: {}", namespace + ":lang/" + code, e.toString());
					}
				}
			}
		}
		return new ClientLanguage(Map.copyOf(storage));
	}

	@Override public boolean m_6722_(String key) { return storage.containsKey(key); }

	@Override public String m_118919_(String key, String fallback) { return storage.getOrDefault(key, fallback); }
}

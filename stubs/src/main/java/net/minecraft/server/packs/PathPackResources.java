// Stand-in.
package net.minecraft.server.packs;

import com.google.gson.*;
import net.minecraft.resources.*;
import net.minecraft.server.packs.metadata.*;
import net.minecraft.server.packs.resources.*;
import java.io.*;
import java.nio.charset.*;
import java.nio.file.*;
import java.util.*;
import java.util.stream.*;

/** A pack read from a folder: assets/ and data/ below it, and its pack.mcmeta. */
public class PathPackResources implements PackResources {
	private final String name;
	private final Path root;

	public PathPackResources(String name, Path root) {
		this.name = name;
		this.root = root;
	}

	private static IoSupplier<InputStream> file(Path path) { return Files.isRegularFile(path) ? () -> Files.newInputStream(path) : null; }

	@Override public IoSupplier<InputStream> m_8017_(String... path) { return file(root.resolve(String.join("/", path))); }

	@Override public IoSupplier<InputStream> m_214146_(PackType type, ResourceLocation location) {
		return file(root.resolve(type.m_10305_()).resolve(location.m_135827_()).resolve(location.m_135815_()));
	}

	@Override public void m_8031_(PackType type, String namespace, String path, ResourceOutput output) {
		Path base = root.resolve(type.m_10305_()).resolve(namespace);
		Path folder = base.resolve(path);
		if (!Files.isDirectory(folder)) return;
		try (Stream<Path> files = Files.walk(folder)) {
			files.filter(Files::isRegularFile).sorted().forEach(file ->
					output.accept(new ResourceLocation(namespace, base.relativize(file).toString().replace('\\', '/')), file(file)));
		} catch (IOException e) {
			throw new java.io.UncheckedIOException(e);
		}
	}

	/**
	 * Folder names are not checked as namespaces here, while Minecraft skips invalid ones.
	 */
	@Override public Set<String> m_5698_(PackType type) {
		try (Stream<Path> folders = Files.list(root.resolve(type.m_10305_()))) {
			return folders.filter(Files::isDirectory).map(folder -> folder.getFileName().toString()).collect(Collectors.toCollection(TreeSet::new));
		} catch (IOException e) {
			return Set.of();
		}
	}

	/**
	 * A missing pack.mcmeta throws here, while Minecraft's pack returns null when the file is
	 * absent.
	 */
	@Override public <T> T m_5550_(MetadataSectionSerializer<T> serializer) throws IOException {
		try (Reader reader = Files.newBufferedReader(root.resolve("pack.mcmeta"), StandardCharsets.UTF_8)) {
			JsonObject section = JsonParser.parseReader(reader).getAsJsonObject().getAsJsonObject(serializer.m_7991_());
			return section == null ? null : serializer.m_6322_(section);
		}
	}

	@Override public String m_5542_() { return name; }

	/**
	 * Always false here, while Minecraft takes this flag from the constructor.
	 */
	@Override public boolean m_246538_() { return false; }

	@Override public void close() {
	}
}

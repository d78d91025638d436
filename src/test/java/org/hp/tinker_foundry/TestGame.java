/*
 * Keeps one game per JVM in a temporary directory and writes pack and config files there; write()
 * needs start() to run first, because start() sets dir.
 */
package org.hp.tinker_foundry;

import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.client.main.Main;

/** The console game, started once per test class (each runs in a JVM of its own) in a new game directory. */
public final class TestGame {
	public static Path dir;

	public static void start() throws Exception {
		// A non-null dir means the game is already running, so later calls do nothing.
		if (dir == null) Main.start(dir = Files.createTempDirectory("game"));
	}

	/** Writes a file under the game directory; Main.openWorld() then reads packs and config again. */
	public static void write(String path, Object content) throws Exception {
		Path file = dir.resolve(path);
		Files.createDirectories(file.getParent());
		if (content instanceof byte[] bytes) Files.write(file, bytes);
		else Files.writeString(file, content.toString());
	}
}

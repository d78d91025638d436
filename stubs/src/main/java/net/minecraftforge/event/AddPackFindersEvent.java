// Stand-in.
package net.minecraftforge.event;

import net.minecraft.server.packs.*;
import net.minecraft.server.packs.repository.*;
import net.minecraftforge.eventbus.api.*;
import java.util.*;

public class AddPackFindersEvent extends Event {
	private final PackType packType;
	private final List<RepositorySource> sources;

	public AddPackFindersEvent(PackType packType, List<RepositorySource> sources) {
		this.packType = packType;
		this.sources = sources;
	}

	public PackType getPackType() { return packType; }
	public void addRepositorySource(RepositorySource source) { sources.add(source); }
}

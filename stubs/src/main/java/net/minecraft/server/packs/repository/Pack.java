// Stand-in.
package net.minecraft.server.packs.repository;

import net.minecraft.network.chat.*;
import net.minecraft.server.packs.*;
import net.minecraft.world.flag.*;

public class Pack {
	private final String id;
	private final ResourcesSupplier resources;
	private final Position position;

	private Pack(String id, ResourcesSupplier resources, Position position) {
		this.id = id;
		this.resources = resources;
		this.position = position;
	}

	/**
	 * Keeps only the id, the resources and the position and ignores the other arguments, which
	 * Minecraft stores on the pack.
	 */
	public static Pack m_245512_(String id, Component title, boolean required, ResourcesSupplier resources, Info info, PackType type,
								 Position position, boolean fixedPosition, PackSource source) {
		return new Pack(id, resources, position);
	}

	public Position m_10451_() { return position; }
	public PackResources m_10445_() { return resources.open(id); }

	@FunctionalInterface
	public interface ResourcesSupplier {
		PackResources open(String id);
	}

	public record Info(Component description, int dataFormat, int resourceFormat, FeatureFlagSet requestedFeatures, boolean hidden) {
	}

	public enum Position {
		TOP, BOTTOM
	}
}

// Stand-in.
package net.minecraft.server.level;

import com.mojang.authlib.*;
import net.minecraft.core.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.phys.*;

public class ServerPlayer {
	private final ServerLevel level;
	private final GameProfile profile;
	private final Inventory inventory = new Inventory();
	private double x;
	private double y;
	private double z;
	private float yRot;
	private float xRot;

	public ServerPlayer(ServerLevel level, GameProfile profile) {
		this.level = level;
		this.profile = profile;
	}

	public void m_6021_(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public void m_146922_(float yRot) { this.yRot = yRot; }
	public void m_146926_(float xRot) { this.xRot = xRot; }
	public BlockPos m_20183_() { return BlockPos.m_274561_(x, y, z); }
	public Direction m_6350_() { return Direction.m_122364_(yRot); }
	public Inventory m_150109_() { return inventory; }
	public GameProfile m_36316_() { return profile; }

	/**
	 * Steps along the look ray 0.01 blocks at a time from an eye height of 1.62 and ignores
	 * partialTicks and hitFluids, while Minecraft clips the ray against block shapes.
	 */
	public HitResult m_19907_(double distance, float partialTicks, boolean hitFluids) {
		double pitch = Math.toRadians(xRot);
		double yaw = Math.toRadians(-yRot);
		double dx = Math.sin(yaw) * Math.cos(pitch);
		double dy = -Math.sin(pitch);
		double dz = Math.cos(yaw) * Math.cos(pitch);
		BlockPos pos = null;
		for (int step = 0; step <= distance * 100; step++) {
			double t = step / 100.0D;
			pos = BlockPos.m_274561_(x + dx * t, y + 1.62D + dy * t, z + dz * t);
			if (!level.m_8055_(pos).m_60795_()) return new BlockHitResult(false, pos);
		}
		return new BlockHitResult(true, pos);
	}
}

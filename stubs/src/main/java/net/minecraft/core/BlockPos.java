// Stand-in.
package net.minecraft.core;

public record BlockPos(int m_123341_, int m_123342_, int m_123343_) {
	public static BlockPos m_274561_(double x, double y, double z) {
		return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
	}

	public BlockPos m_5484_(Direction direction, int distance) {
		return new BlockPos(m_123341_ + direction.m_122429_() * distance, m_123342_ + direction.m_122430_() * distance, m_123343_ + direction.m_122431_() * distance);
	}

	public BlockPos m_121945_(Direction direction) { return m_5484_(direction, 1); }
	public BlockPos m_7494_() { return m_5484_(Direction.UP, 1); }
	public BlockPos m_7495_() { return m_5484_(Direction.DOWN, 1); }
	public BlockPos m_175288_(int y) { return new BlockPos(m_123341_, y, m_123343_); }
	public String m_123344_() { return m_123341_ + ", " + m_123342_ + ", " + m_123343_; }
}

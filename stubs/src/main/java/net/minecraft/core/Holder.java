// Stand-in.
package net.minecraft.core;

@FunctionalInterface
public interface Holder<T> {
	T m_203334_();
}

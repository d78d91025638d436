// Stand-in.
package net.minecraft.network.chat;

import net.minecraft.locale.*;
import java.util.regex.*;

/** Chat text: literal, or translated through the current language when read. */
public final class Component {
	private static final Pattern FORMAT = Pattern.compile("%(?:(\\d+)\\$)?([s%])");
	private final String text;
	private final String key;
	private final String fallback;
	private final Object[] args;

	private Component(String text, String key, String fallback, Object[] args) {
		this.text = text;
		this.key = key;
		this.fallback = fallback;
		this.args = args;
	}

	public static Component m_237113_(String text) { return new Component(text, null, null, new Object[0]); }
	public static Component m_237115_(String key) { return new Component(null, key, null, new Object[0]); }
	public static Component m_264642_(String key, String fallback, Object... args) { return new Component(null, key, fallback, args); }

	public String getString() {
		if (key == null) return text;
		String template = Language.m_128107_().m_118919_(key, fallback == null ? key : fallback);
		Matcher matcher = FORMAT.matcher(template);
		StringBuilder out = new StringBuilder();
		int next = 0;
		while (matcher.find()) {
			String replacement = "%";
			if (matcher.group(2).equals("s")) {
				int index = matcher.group(1) == null ? next++ : Integer.parseInt(matcher.group(1)) - 1;
				Object arg = index < args.length ? args[index] : "";
				replacement = arg instanceof Component component ? component.getString() : String.valueOf(arg);
			}
			matcher.appendReplacement(out, Matcher.quoteReplacement(replacement));
		}
		return matcher.appendTail(out).toString();
	}

	/**
	 * Returns the resolved text here, while Minecraft's Component.toString gives a debug form of
	 * its contents, not the plain string.
	 */
	@Override public String toString() { return getString(); }
}

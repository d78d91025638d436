// Stand-in.
package net.minecraft.client.resources.language;

public record LanguageManager(String m_264236_) {
}

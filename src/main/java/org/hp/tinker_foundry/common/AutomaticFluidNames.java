/*
 * Produces display names for molten fluids and their buckets, using an explicit translation key
 * when the active language has it and a templated name otherwise. The template's material label
 * comes from the translated names of the material's color-source items. Each name is matched
 * against item-form templates such as "%s Ingot", and the form is stripped away. The current
 * language's forms are tried first, then English forms, then built-in defaults, and if nothing
 * matches the material id is title-cased. Derived labels live in shared static state that only the
 * synchronized label method touches.
 */
package org.hp.tinker_foundry.common;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.locale.Language;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

import org.hp.tinker_foundry.registry.TFFluids;

public final class AutomaticFluidNames {
	public static final String FLUID_KEY = "tinker_foundry.automatic.fluid";
	public static final String BUCKET_KEY = "tinker_foundry.automatic.bucket";
	public static final String FORMS_KEY = "tinker_foundry.automatic.item_forms";
	private static final String DEFAULT_FLUID = "Molten %s";
	private static final String DEFAULT_BUCKET = "%s Bucket";
	private static final String DEFAULT_FORMS = "%s Ingot|%s Nugget|%s Gem|%s Block|%s Dust|%s Crystal|%s Shard|Block of %s|Raw %s";
	/**
	 * Last-resort patterns. For example, "Block of %s" compiles to an anchored regex that captures
	 * everything after the quoted "Block of " prefix.
	 */
	private static final List<Pattern> DEFAULT_PATTERNS = compile(DEFAULT_FORMS);
	/**
	 * Keyed by material id; entries are valid only for cachedLanguage, and both fields are read
	 * and written only inside label.
	 */
	private static final Map<String, String> CACHE = new HashMap<>();
	private static Language cachedLanguage;

	public static Component fluid(String material, String key) {
		var language = Language.m_128107_();
		if (language.m_6722_(key)) return Component.m_237115_(key);
		// The derived label is passed as the argument to the FLUID_KEY template, with
		// DEFAULT_FLUID as the fallback text.
		return Component.m_264642_(FLUID_KEY, DEFAULT_FLUID, label(material, language));
	}

	public static Component bucket(String material, String key) {
		var language = Language.m_128107_();
		if (language.m_6722_(key)) return Component.m_237115_(key);
		// The bucket wraps the fluid component rather than the bare label, so with the default
		// templates and an item named "Iron Ingot" this reads "Molten Iron Bucket".
		return Component.m_264642_(BUCKET_KEY, DEFAULT_BUCKET, fluid(material, "fluid_type.tinker_foundry.molten." + material));
	}

	public static String fluidText(String label, Language language, Language english) {
		// Uses plain replace, not formatting, so every "%s" in the template receives the label and
		// no other specifiers are interpreted.
		return template(FLUID_KEY, DEFAULT_FLUID, language, english).replace("%s", label);
	}

	public static String bucketText(String fluidName, Language language, Language english) {
		return template(BUCKET_KEY, DEFAULT_BUCKET, language, english).replace("%s", fluidName);
	}

	// Derived labels are cached per language instance and reset when the language changes.
	private static synchronized String label(String material, Language language) {
		if (language != cachedLanguage) {
			CACHE.clear();
			cachedLanguage = language;
		}
		// The same language is passed twice, so derive makes a single pass and uses that
		// language's forms as the English forms too.
		return CACHE.computeIfAbsent(material, id -> derive(id, language, language));
	}

	public static String derive(String material, Language language, Language english) {
		var forms = forms(language, english);
		var englishForms = forms(english, english);
		// When both arguments are the same instance, a single pass is made, avoiding a duplicate
		// scan.
		var sources = language == english ? List.of(language) : List.of(language, english);
		for (var source : sources) {
			for (var itemId : TFFluids.MATERIAL_TAGS.colorSourceItems(material)) {
				var item = Optional.ofNullable(ResourceLocation.m_135820_(itemId))
						.flatMap(BuiltInRegistries.f_257033_::m_6612_).orElse(null);
				// Skips ids that do not parse, items the registry does not return, and names the
				// source language lacks.
				if (item == null || !source.m_6722_(item.m_5524_())) continue;
				var name = source.m_118919_(item.m_5524_(), "").trim();
				// Fallback order: this language's forms, then English forms, then the defaults;
				// "Iron Ingot" against "%s Ingot" yields "Iron".
				var label = strip(name, forms);
				if (label == null) label = strip(name, englishForms);
				if (label == null) label = strip(name, DEFAULT_PATTERNS);
				if (label != null) return label;
			}
		}
		// No translated item name matched: title-case the material id.
		var label = new StringBuilder();
		for (var word : material.split("_")) {
			if (word.isEmpty()) continue;
			if (!label.isEmpty()) label.append(' ');
			label.append(word.substring(0, 1).toUpperCase(Locale.ROOT)).append(word.substring(1));
		}
		return label.toString();
	}

	private static String template(String key, String fallback, Language language, Language english) {
		if (language.m_6722_(key)) return language.m_118919_(key, fallback);
		return english.m_118919_(key, fallback);
	}

	private static List<Pattern> forms(Language language, Language english) {
		return compile(template(FORMS_KEY, DEFAULT_FORMS, language, english));
	}

	private static List<Pattern> compile(String template) {
		var patterns = new ArrayList<Pattern>();
		for (var form : template.split("\\|")) {
			var place = form.indexOf("%s");
			if (place < 0) continue;
			var prefix = form.substring(0, place);
			var suffix = form.substring(place + 2);
			// Only the first "%s" becomes the capture group; any later "%s" is matched literally
			// inside the quoted suffix. The lazy group plus the anchors still force a whole-name
			// match.
			patterns.add(Pattern.compile("^" + Pattern.quote(prefix) + "(.+?)" + Pattern.quote(suffix) + "$"));
		}
		return patterns;
	}

	private static String strip(String name, List<Pattern> forms) {
		for (var form : forms) {
			var match = form.matcher(name);
			// Forms are tried in list order and the first non-blank capture wins, trimmed of
			// surrounding spaces.
			if (match.matches() && !match.group(1).isBlank()) return match.group(1).trim();
		}
		return null;
	}

	private AutomaticFluidNames() {
	}
}

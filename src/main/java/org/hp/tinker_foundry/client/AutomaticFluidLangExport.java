/*
 * Registers the client command "tinker_foundry_client export_lang". Its export loads each target
 * language separately and lists every molten material from TFFluids.EXTRA_SOURCES. For each
 * language it writes a JSON file holding only the fluid and bucket keys that language lacks, with
 * names built by AutomaticFluidNames using English as the second source. It then reports the entry
 * count to the command source, or logs the failure and reports it on an I/O error.
 */
package org.hp.tinker_foundry.client;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.language.ClientLanguage;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterClientCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.hp.tinker_foundry.TinkerFoundry;
import org.hp.tinker_foundry.common.AutomaticFluidNames;
import org.hp.tinker_foundry.registry.TFFluids;

/** Client command that writes generated translations for fluids missing from the loaded language files. */
@Mod.EventBusSubscriber(modid = "tinker_foundry", value = Dist.CLIENT)
public final class AutomaticFluidLangExport {
    /**
     * These codes are always exported, and export adds one more code from the client.
     */
    private static final List<String> LANGUAGES = List.of("en_us", "zh_cn");

    @SubscribeEvent
    public static void register(RegisterClientCommandsEvent event) {
        event.getDispatcher().register(Commands.m_82127_("tinker_foundry_client")
                .then(Commands.m_82127_("export_lang")
                        .executes(context -> export(context.getSource()))));
    }

    private static int export(CommandSourceStack source) {
        Minecraft minecraft = Minecraft.m_91087_();
        Path folder = minecraft.f_91069_.toPath().resolve("tinker_foundry").resolve("lang_export");
        Map<String, ClientLanguage> languages = new LinkedHashMap<>();
        // The set drops the added code when it repeats a listed one and keeps insertion order for
        // the output files.
        Set<String> codes = new LinkedHashSet<>(LANGUAGES);
        codes.add(minecraft.m_91102_().m_264236_());
        for (String code : codes) {
            // Each language is built from a list holding only its own code, so key checks reflect
            // that code's entries.
            languages.put(code, ClientLanguage.m_264420_(minecraft.m_91098_(), List.of(code), false));
        }
        // Never null, because "en_us" is always in the set.
        ClientLanguage english = languages.get("en_us");
        // Sorting fixes the order of entries in the files. For example "molten/gold" becomes
        // "gold", and names without the prefix are skipped.
        List<String> materials = TFFluids.EXTRA_SOURCES.keySet().stream()
                .filter(name -> name.startsWith("molten/"))
                .map(name -> name.substring("molten/".length()))
                .sorted()
                .toList();
        int total = 0;
        try {
            Files.createDirectories(folder);
            for (Map.Entry<String, ClientLanguage> entry : languages.entrySet()) {
                ClientLanguage language = entry.getValue();
                JsonObject json = new JsonObject();
                for (String material : materials) {
                    String fluidKey = "fluid_type.tinker_foundry.molten." + material;
                    String bucketKey = "item.tinker_foundry.molten." + material + "_bucket";
                    if (language.m_6722_(fluidKey) && language.m_6722_(bucketKey)) {
                        continue;
                    }
                    // An existing fluid name is reused, so a generated bucket name matches it.
                    String fluidName = language.m_6722_(fluidKey)
                            ? language.m_118919_(fluidKey, "")
                            : AutomaticFluidNames.fluidText(
                            AutomaticFluidNames.derive(material, language, english), language, english);
                    if (!language.m_6722_(fluidKey)) {
                        json.addProperty(fluidKey, fluidName);
                    }
                    if (!language.m_6722_(bucketKey)) {
                        json.addProperty(bucketKey, AutomaticFluidNames.bucketText(fluidName, language, english));
                    }
                }
                // A file is written for every language even when nothing is missing, which gives
                // "{}". An example file name is "en_us.json.export".
                Files.writeString(folder.resolve(entry.getKey() + ".json.export"),
                        new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create().toJson(json),
                        StandardCharsets.UTF_8);
                // The total counts entries across all language files.
                total += json.size();
            }
        } catch (IOException exception) {
            TinkerFoundry.LOGGER.error("Failed to export automatic fluid lang", exception);
            source.m_81352_(Component.m_237113_("导出失败：" + exception.getMessage()));
            // Files written before the error are left in place.
            return 0;
        }
        // Copied into an effectively final variable so the message lambda can capture it.
        int count = total;
        source.m_288197_(() -> Component.m_237113_("已导出 " + count + " 条缺失翻译到 " + folder.toAbsolutePath()), false);
        return count;
    }

    private AutomaticFluidLangExport() {
    }
}

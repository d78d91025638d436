/*
 * Checks the fluids generated for each metal. Their names come from translations and their tint
 * from the ingot texture. A generated pack supplies their blockstates, models and tags, and a
 * client command exports missing translations. All tests share one game, and packs that a test
 * writes stay in place for later tests. Each test therefore asserts default values before it
 * writes its own pack. A written pack takes effect only after Main.openWorld() reloads.
 */
package org.hp.tinker_foundry.client;

import static org.junit.jupiter.api.Assertions.*;
import java.awt.image.*;
import java.io.*;
import java.nio.file.*;
import java.util.*;
import javax.imageio.*;
import net.minecraft.client.*;
import net.minecraft.client.main.*;
import net.minecraft.client.resources.language.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.tags.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.material.*;
import net.minecraftforge.client.extensions.common.*;
import net.minecraftforge.fluids.*;
import org.hp.tinker_foundry.*;
import org.hp.tinker_foundry.common.*;
import org.hp.tinker_foundry.registry.*;
import org.junit.jupiter.api.*;

class AutomaticFluidsTest {
	@BeforeAll
	static void start() throws Exception { TestGame.start(); }

	/**
	 * The cast to ForgeFlowingFluid is how the test reaches a metal's FluidType, whose client
	 * extension then gives the tint.
	 */
	private static FluidType type(String material) { return ((ForgeFlowingFluid) TFFluids.metal(material)).getFluidType(); }
	private static int tint(String material) { return IClientFluidTypeExtensions.of(type(material)).getTintColor(); }

	private static String bucketName() {
		// Looks up the generated iron bucket by id and returns the name text shown for a stack of
		// it.
		Item bucket = BuiltInRegistries.f_257033_.m_7745_(new ResourceLocation("tinker_foundry:molten/iron_bucket"));
		return bucket.m_7626_(new ItemStack(bucket)).getString();
	}

	private static int[] pixels(int argb) {
		int[] pixels = new int[16];
		Arrays.fill(pixels, argb);
		return pixels;
	}

	/**
	 * Covers the vanilla iron ingot texture with a one-colour 4×4 PNG through a resource pack,
	 * then reloads so the tint is worked out again.
	 */
	private static void texture(int argb) throws Exception {
		BufferedImage image = new BufferedImage(4, 4, BufferedImage.TYPE_INT_ARGB);
		image.setRGB(0, 0, 4, 4, pixels(argb), 0, 4);
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		ImageIO.write(image, "png", png);
		TestGame.write("resourcepacks/texture/assets/minecraft/textures/item/iron_ingot.png", png.toByteArray());
		Main.openWorld();
	}

	@Test
	void namesComeFromTheTranslatedIngotOrTheMaterialId() throws Exception {
		assertEquals("Molten Iron", type("iron").getDescription().getString());
		assertEquals("Molten Iron Bucket", bucketName());
		// Overriding the automatic fluid format with "Liquid %s" must rename the fluid and,
		// through it, the bucket.
		TestGame.write("resourcepacks/lang/assets/minecraft/lang/en_us.json", "{\"item.minecraft.iron_ingot\": \"Iron Ingot\", \"tinker_foundry.automatic.fluid\": \"Liquid %s\"}");
		Main.openWorld();
		assertEquals("Liquid Iron", type("iron").getDescription().getString());
		assertEquals("Liquid Iron Bucket", bucketName());
		ClientLanguage english = new ClientLanguage(Map.of("item.minecraft.iron_ingot", "Iron Ingot", "item.minecraft.gold_ingot", "Block of Gold"));
		// The French forms key "Lingot de %s" strips the prefix from "Lingot de fer" to leave
		// "fer". French has no gold ingot name, and the English "Block of Gold" does not yield
		// one, so the id gives "Gold".
		ClientLanguage french = new ClientLanguage(Map.of("item.minecraft.iron_ingot", "Lingot de fer", AutomaticFluidNames.FORMS_KEY, "Lingot de %s"));
		assertEquals("fer", AutomaticFluidNames.derive("iron", french, english));
		assertEquals("Gold", AutomaticFluidNames.derive("gold", french, english));
		// The id is expected to split at underscores, drop the empty parts and capitalise each
		// word: "_rose__gold" becomes "Rose Gold".
		assertEquals("Rose Gold", AutomaticFluidNames.derive("_rose__gold", english, english));
	}

	@Test
	void tintFollowsTheIngotTextureAfterEachReload() throws Exception {
		// This is the default tint, so it must be read before texture() writes any pack.
		assertEquals(0xFFFF7A1A, tint("iron"));
		texture(0xFFC03020);
		// Each reload must work out the tint from the new texture instead of keeping the first
		// result.
		assertEquals(AutomaticFluidColors.dominantColor(pixels(0xFFC03020), -1), tint("iron"));
		texture(0xFF2040C0);
		assertEquals(AutomaticFluidColors.dominantColor(pixels(0xFF2040C0), -1), tint("iron"));
		assertEquals(0xFFE0773F, tint("copper"));
		assertEquals(0, AutomaticFluidColors.dominantColor(pixels(0x40FFFFFF), -1));
	}

	@Test
	void automaticPackServesModelsAndTags() {
		var resources = Minecraft.m_91087_().m_91098_();
		assertTrue(resources.m_213713_(new ResourceLocation("tinker_foundry:blockstates/molten/iron.json")).isPresent());
		assertTrue(resources.m_213713_(new ResourceLocation("tinker_foundry:models/item/molten/gold_bucket.json")).isPresent());
		TagKey<net.minecraft.world.level.material.Fluid> tag = TagKey.m_203882_(Registries.f_256808_, new ResourceLocation("forge:molten_iron"));
		// Both metal("iron") and the fluid from its FlowingFluid m_5615_ must carry the
		// forge:molten_iron tag, while gold must not.
		assertTrue(TFFluids.metal("iron").m_205067_(tag) && ((FlowingFluid) TFFluids.metal("iron")).m_5615_().m_205067_(tag));
		assertTrue(!TFFluids.metal("gold").m_205067_(tag));
	}

	@Test
	void exportWritesWhatEachLanguageLacks() throws Exception {
		// A plain file sitting where the export directory belongs makes the export fail with its
		// error reply.
		TestGame.write("tinker_foundry/lang_export", "in the way");
		assertTrue(Main.run("/tinker_foundry_client export_lang").get(0).startsWith("导出失败："));
		Files.delete(TestGame.dir.resolve("tinker_foundry/lang_export"));
		// zh_cn now has only the iron fluid name, so the export must leave that key out for zh_cn.
		TestGame.write("resourcepacks/zh/assets/tinker_foundry/lang/zh_cn.json", "{\"fluid_type.tinker_foundry.molten.iron\": \"熔融铁\"}");
		Main.openWorld();
		assertEquals(List.of("已导出 11 条缺失翻译到 " + TestGame.dir.resolve("tinker_foundry/lang_export").toAbsolutePath()), Main.run("/tinker_foundry_client export_lang"));
		String chinese = Files.readString(TestGame.dir.resolve("tinker_foundry/lang_export/zh_cn.json.export"));
		// The missing zh_cn bucket name is built from the translated fluid name plus the English "
		// Bucket" suffix.
		assertTrue(!chinese.contains("fluid_type.tinker_foundry.molten.iron") && chinese.contains("\"item.tinker_foundry.molten.iron_bucket\": \"熔融铁 Bucket\""));
		assertTrue(Files.readString(TestGame.dir.resolve("tinker_foundry/lang_export/en_us.json.export")).contains("\"fluid_type.tinker_foundry.molten.iron\""));
	}
}

/*
 * Derives an automatic tint for "molten/<material>" fluids by sampling the item textures named for
 * that material. tint strips the prefix, defers to an explicit colour or the cache, and otherwise
 * calls extract. extract tries each source item in turn, reads its sprite's PNG, converts the
 * pixels to ARGB and passes them to dominantColor, which buckets them by hue and brightness.
 * Results, including the 0 that marks a failure, are kept per material in CACHE until clear is
 * called.
 */
package org.hp.tinker_foundry.client;

import com.mojang.blaze3d.platform.NativeImage;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.texture.MissingTextureAtlasSprite;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.Resource;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.hp.tinker_foundry.TinkerFoundry;
import org.hp.tinker_foundry.registry.TFFluids;

/**
 * Derives fluid tint from the dominant colour of the material's item
 * texture, read through Minecraft's resource and sprite pipeline at runtime.
 */
public final class AutomaticFluidColors {
    /**
     * Keyed by material name without the "molten/" prefix. A stored 0 records that extraction
     * found nothing, so tint returns the fallback without reading textures again.
     */
    private static final Map<String, Integer> CACHE = new ConcurrentHashMap<>();

    /** Returns the automatic tint for a molten fluid, or the fallback when none applies. */
    public static int tint(String fluidName, int configuredFallback) {
        // For example "molten/iron" gives material "iron", while a name without the prefix never
        // gets an automatic colour.
        if (!fluidName.startsWith("molten/")) {
            return configuredFallback;
        }
        String material = fluidName.substring("molten/".length());
        // An explicit colour wins, and in that case no texture is read.
        if (TFFluids.MATERIAL_TAGS.hasExplicitColor(material)) {
            return configuredFallback;
        }
        Integer cached = CACHE.get(material);
        if (cached == null) {
            int extracted = extract(material);
            // While a loading overlay is shown, a failed extraction is not cached so it can be
            // retried once resources are available.
            if (extracted == 0 && Minecraft.m_91087_().m_91265_() != null) {
                return configuredFallback;
            }
            // Outside the loading case a 0 is cached as well, so a material with no usable texture
            // keeps returning the fallback until clear runs.
            CACHE.put(material, extracted);
            cached = extracted;
        }
        return cached == 0 ? configuredFallback : cached;
    }

    /**
     * Empties every cached result, so the next tint call for each material extracts again from the
     * resources loaded at that time.
     */
    public static void clear() {
        CACHE.clear();
    }

    private static int extract(String material) {
        Minecraft minecraft = Minecraft.m_91087_();
        // Items are tried in the order given, and the first one that yields a non-zero colour
        // wins.
        for (String id : TFFluids.MATERIAL_TAGS.colorSourceItems(material)) {
            // A null id is mapped to the same sentinel item as an unknown registry entry, and both
            // are skipped.
            ResourceLocation itemId = ResourceLocation.m_135820_(id);
            Item item = itemId == null ? Items.f_41852_ : BuiltInRegistries.f_257033_.m_7745_(itemId);
            if (item == Items.f_41852_) {
                continue;
            }
            ItemStack stack = new ItemStack(item);
            TextureAtlasSprite sprite = minecraft.m_91291_()
                    .m_174264_(stack, null, null, 0)
                    .m_6160_();
            ResourceLocation spriteName = sprite.m_245424_().m_246162_();
            // Skipping the missing-texture sprite keeps its placeholder pixels from becoming the
            // fluid colour.
            if (spriteName.equals(MissingTextureAtlasSprite.m_118071_())) {
                continue;
            }
            // For example sprite path "item/iron_ingot" becomes "textures/item/iron_ingot.png" in
            // the same namespace.
            ResourceLocation texture = spriteName.m_247266_(path -> "textures/" + path + ".png");
            Optional<Resource> resource = minecraft.m_91098_().m_213713_(texture);
            if (resource.isEmpty()) {
                continue;
            }
            // Both the stream and the native image are closed here, and any read failure falls
            // through to the catch so the next item is tried.
            try (InputStream input = resource.get().m_215507_(); NativeImage image = NativeImage.m_85058_(input)) {
                // Animated textures stack frames vertically; only the first square frame is sampled.
                int size = Math.min(image.m_84982_(), image.m_85084_());
                int[] pixels = new int[size * size];
                for (int y = 0; y < size; y++) {
                    for (int x = 0; x < size; x++) {
                        int abgr = image.m_84985_(x, y);
                        // Swaps the red and blue bytes while keeping alpha and green, turning the
                        // image's ABGR value into ARGB. For example 0xFF0000FF becomes 0xFFFF0000.
                        pixels[y * size + x] = (abgr & 0xFF00FF00) | ((abgr & 0xFF) << 16) | ((abgr >> 16) & 0xFF);
                    }
                }
                // The item colour for layer 0 is passed on, so tinted item textures give their
                // tinted colour.
                int color = dominantColor(pixels, minecraft.getItemColors().m_92676_(stack, 0));
                if (color == 0) {
                    continue;
                }
                TinkerFoundry.LOGGER.debug("[fluid-color] material={} item={} texture={} color={}",
                        material, id, texture,
                        String.format("0x%08X", color));
                return color;
            } catch (IOException | RuntimeException exception) {
                TinkerFoundry.LOGGER.debug("[fluid-color] Failed to read texture {} for material {}: {}",
                        texture, material, exception.toString());
            }
        }
        TinkerFoundry.LOGGER.debug("[fluid-color] No usable texture for material {}, keeping default color", material);
        // 0 tells tint that no colour was found.
        return 0;
    }

    /** Picks the most common hue/brightness bucket of the opaque pixels, applying the item tint if any. */
    static int dominantColor(int[] argb, int tint) {
        // A tint is applied only when its RGB part is not pure white.
        boolean tinted = tint != 0xFFFFFFFF && (tint & 0x00FFFFFF) != 0x00FFFFFF;
        int[] rgb = new int[argb.length];
        float[] luminance = new float[argb.length];
        int count = 0;
        for (int pixel : argb) {
            // Pixels with alpha below 0x80 are ignored, so only mostly opaque pixels count.
            if ((pixel >>> 24) < 0x80) {
                continue;
            }
            int red = (pixel >> 16) & 0xFF;
            int green = (pixel >> 8) & 0xFF;
            int blue = pixel & 0xFF;
            if (tinted) {
                // Multiplies each channel by the tint channel scaled to 0..1 using integer math.
                // For example red 200 with tint red 0x80 gives 200*128/255 = 100.
                red = red * ((tint >> 16) & 0xFF) / 0xFF;
                green = green * ((tint >> 8) & 0xFF) / 0xFF;
                blue = blue * (tint & 0xFF) / 0xFF;
            }
            // Opaque pixels are packed into the first count slots of rgb and luminance.
            rgb[count] = (red << 16) | (green << 8) | blue;
            luminance[count] = 0.299F * red + 0.587F * green + 0.114F * blue;
            count++;
        }
        if (count == 0) {
            return 0;
        }
        float[] sorted = Arrays.copyOf(luminance, count);
        Arrays.sort(sorted);
        // Percentile cut-offs: with 100 pixels, low is sorted[15] and high is sorted[90]. With one
        // pixel both are sorted[0].
        float low = sorted[(int) (count * 0.15F)];
        float high = sorted[Math.min(count - 1, (int) (count * 0.9F))];
        int kept = 0;
        for (int index = 0; index < count; index++) {
            if (luminance[index] >= low && luminance[index] <= high) {
                kept++;
            }
        }
        // Drop the darkest 15% and brightest 10% of pixels only when enough pixels remain.
        boolean trim = kept >= Math.max(4, count / 4);
        // 12 hue bins plus one low-saturation bin, each split into 4 brightness bins.
        int[] bucketCount = new int[13 * 4];
        long[] bucketRed = new long[bucketCount.length];
        long[] bucketGreen = new long[bucketCount.length];
        long[] bucketBlue = new long[bucketCount.length];
        float[] hsb = new float[3];
        for (int index = 0; index < count; index++) {
            // With 100 pixels trimming needs at least 25 of them inside the band, and with 8
            // pixels it needs at least 4.
            if (trim && (luminance[index] < low || luminance[index] > high)) {
                continue;
            }
            int red = (rgb[index] >> 16) & 0xFF;
            int green = (rgb[index] >> 8) & 0xFF;
            int blue = rgb[index] & 0xFF;
            toHsb(red, green, blue, hsb);
            // Saturation below 0.18 goes to grey bin 12. The modulo keeps a hue of exactly 1.0 in
            // bin 0. For example (255,0,0) lands in bucket 0*4+3 = 3, and grey (128,128,128) in
            // bucket 12*4+2 = 50.
            int hue = hsb[1] < 0.18F ? 12 : ((int) (hsb[0] * 12.0F)) % 12;
            int bucket = hue * 4 + Math.min(3, (int) (hsb[2] * 4.0F));
            bucketCount[bucket]++;
            bucketRed[bucket] += red;
            bucketGreen[bucket] += green;
            bucketBlue[bucket] += blue;
        }
        int best = 0;
        // The strict comparison means that in a tie the lowest bucket index wins.
        for (int bucket = 1; bucket < bucketCount.length; bucket++) {
            if (bucketCount[bucket] > bucketCount[best]) {
                best = bucket;
            }
        }
        if (bucketCount[best] == 0) {
            return 0;
        }
        // Long sums avoid overflow on large textures, and the average is truncated.
        int red = (int) (bucketRed[best] / bucketCount[best]);
        int green = (int) (bucketGreen[best] / bucketCount[best]);
        int blue = (int) (bucketBlue[best] / bucketCount[best]);
        // Slightly boost saturation and brightness of the bucket average.
        toHsb(red, green, blue, hsb);
        // For example an average of (200,100,50) has saturation 0.75, raised to 0.825, and
        // brightness 0.784, raised to 0.923. Alpha is forced to 0xFF, so a found colour is never
        // 0.
        return 0xFF000000 | fromHsb(hsb[0], Math.min(1.0F, hsb[1] * 1.1F),
                Math.min(1.0F, hsb[2] * 1.1F + 0.06F));
    }

    /**
     * Fills output with hue in [0,1), saturation delta/max and brightness max/255. A grey pixel
     * has delta 0 and so gets hue 0 and saturation 0.
     */
    private static void toHsb(int red, int green, int blue, float[] output) {
        int max = Math.max(red, Math.max(green, blue));
        int min = Math.min(red, Math.min(green, blue));
        float delta = max - min;
        float hue = 0;
        if (delta > 0) {
            if (max == red) {
                hue = ((green - blue) / delta) / 6.0F;
            } else if (max == green) {
                hue = (2.0F + (blue - red) / delta) / 6.0F;
            } else {
                hue = (4.0F + (red - green) / delta) / 6.0F;
            }
            // When red is the maximum and blue exceeds green the hue comes out negative, and it is
            // wrapped by adding one.
            if (hue < 0) {
                hue++;
            }
        }
        output[0] = hue;
        output[1] = max == 0 ? 0 : delta / max;
        output[2] = max / 255.0F;
    }

    private static int fromHsb(float hue, float saturation, float brightness) {
        // The hue is wrapped into [0,1) and then split into one of six sectors plus a fraction
        // within that sector. The default branch covers sector 5.
        float sector = (hue - (float) Math.floor(hue)) * 6.0F;
        float fraction = sector - (float) Math.floor(sector);
        float p = brightness * (1.0F - saturation);
        float q = brightness * (1.0F - saturation * fraction);
        float t = brightness * (1.0F - saturation * (1.0F - fraction));
        float red;
        float green;
        float blue;
        switch ((int) sector) {
            case 0 -> {
                red = brightness;
                green = t;
                blue = p;
            }
            case 1 -> {
                red = q;
                green = brightness;
                blue = p;
            }
            case 2 -> {
                red = p;
                green = brightness;
                blue = t;
            }
            case 3 -> {
                red = p;
                green = q;
                blue = brightness;
            }
            case 4 -> {
                red = t;
                green = p;
                blue = brightness;
            }
            default -> {
                red = brightness;
                green = p;
                blue = q;
            }
        }
        // Adding 0.5 rounds each channel to the nearest integer.
        return ((int) (red * 255.0F + 0.5F) << 16)
                | ((int) (green * 255.0F + 0.5F) << 8)
                | (int) (blue * 255.0F + 0.5F);
    }

    private AutomaticFluidColors() {
    }
}

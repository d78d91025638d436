/*
 * Loads a test datapack of casting, melting and crafting recipes once. The tests then check how
 * recipes match, scale and survive a network round trip, and which melting recipes get derived
 * from crafting. open() rewrites the config and reloads, so each derivation test sets the ignored
 * list it needs.
 */
package org.hp.tinker_foundry.recipe;

import static org.junit.jupiter.api.Assertions.*;
import io.netty.buffer.*;
import java.io.*;
import java.util.*;
import net.minecraft.client.main.*;
import net.minecraft.core.registries.*;
import net.minecraft.network.*;
import net.minecraft.resources.*;
import net.minecraft.world.item.*;
import net.minecraft.world.item.crafting.*;
import net.minecraftforge.fluids.*;
import org.hp.tinker_foundry.*;
import org.hp.tinker_foundry.registry.*;
import org.junit.jupiter.api.*;

class FoundryRecipesTest {
	private static final List<String> NAMES = List.of("ingot", "block", "bottle", "sword", "mob", "ore", "raw");

	@BeforeAll
	static void load() throws Exception {
		TestGame.start();
		String iron = "'fluid':'tinker_foundry:molten/iron'";
		// The ingot cast needs a mold and 90 mB. The block recipe names its fluid by tag and has
		// no mold.
		recipe("ingot", "'type':'tinker_foundry:casting','fluid':{" + iron + ",'amount':90},'mold':{'item':'tinker_foundry:ingot_cast'},'result':@iron_ingot");
		recipe("block", "'type':'tinker_foundry:casting','fluid':{'tag':'forge:molten_iron','amount':810},'result':@iron_block");
		recipe("bottle", "'type':'tinker_foundry:casting','fluid':{'fluid':'tinker_foundry:potion','amount':250},'mold':@glass_bottle,'result':@glass_bottle,'copy_potion_contents':true");
		recipe("sword", "'type':'tinker_foundry:damageable_melting','ingredient':@iron_sword,'result':{" + iron + ",'amount':144},'temperature':800,'unit_size':10,'byproducts':[{'fluid':'tinker_foundry:molten/gold','amount':90}]");
		// The pig is listed by id and the zombie comes through the test:meltable tag written
		// below; the cow matches neither.
		recipe("mob", "'type':'tinker_foundry:entity_melting','entities':['minecraft:pig'],'entity_tag':'test:meltable','result':{'fluid':'minecraft:lava','amount':10}");
		recipe("ore", "'type':'tinker_foundry:ore_melting','ingredient':@iron_ore,'result':{" + iron + ",'amount':90},'temperature':800");
		recipe("raw", "'type':'tinker_foundry:melting','ingredient':@raw_iron,'result':{" + iron + ",'amount':90},'temperature':800,'rate':'metal'");
		TestGame.write("datapacks/test/data/test/tags/entity_types/meltable.json", "{\"values\":[\"minecraft:zombie\"]}");
		melting("iron_ingot", "iron");
		melting("gold_ingot", "gold");
		shaped("iron_pickaxe", 1, "'III',' S ',' S '", "'I':@iron_ingot,'S':@stick");
		shaped("chain", 1, "'N','I','N'", "'I':@iron_ingot,'N':@iron_nugget");
		shaped("bucket", 4, "'I I',' I '", "'I':@iron_ingot");
		shaped("iron_block", 1, "'III','III','III'", "'I':@iron_ingot");
		// This is a second, cheaper recipe for iron_block, whose result drops "_cheap". The
		// derived block melts to 180 mB, the cost of two ingots rather than nine.
		shaped("iron_block_cheap", 1, "'II'", "'I':@iron_ingot");
		shaped("diamond", 1, "'X'", "'X':[@iron_ingot,@gold_ingot]");
		// Nugget and ingot craft into each other. The nugget derives 90 / 9 = 10 mB, while
		// iron_ingot, which already melts directly, gets no derived recipe.
		recipe("iron_nugget", "'type':'minecraft:crafting_shapeless','ingredients':[@iron_ingot],'result':{'item':'minecraft:iron_nugget','count':9}");
		recipe("iron_ingot_from_nuggets", "'type':'minecraft:crafting_shapeless','ingredients':[@iron_nugget],'result':@iron_ingot");
		TestGame.write("datapacks/test/data/forge/tags/items/rods/wooden.json", "{\"values\":[\"minecraft:stick\"]}");
		Main.openWorld();
	}

	private static void recipe(String name, String json) throws Exception {
		// Turns @name into {'item':'minecraft:name'} and then every single quote into a double
		// quote. So 'result':@iron_ingot becomes "result":{"item":"minecraft:iron_ingot"}, and the
		// JSON text must hold no single quotes of its own.
		TestGame.write("datapacks/test/data/test/recipes/" + name + ".json", ("{" + json.replaceAll("@([a-z_]+)", "{'item':'minecraft:$1'}") + "}").replace('\'', '"'));
	}

	private static Recipe<?> get(String name) {
		return Main.server().m_129894_().m_44043_(new ResourceLocation("test", name)).orElseThrow();
	}

	private static ItemStack stack(String id) {
		return new ItemStack(BuiltInRegistries.f_257033_.m_7745_(new ResourceLocation(id)));
	}

	/**
	 * The flag tells the recipe which casting device is asking; the ingot mold recipe matches only
	 * with true.
	 */
	private static FluidRecipeInput input(ItemStack mold, int iron, boolean table) {
		return new FluidRecipeInput(mold, List.of(new FluidStack(TFFluids.metal("iron"), iron)), table);
	}

	@SuppressWarnings("unchecked")
	private static byte[] write(Recipe<?> recipe) {
		ByteBuf buffer = Unpooled.buffer();
		((RecipeSerializer<Recipe<?>>) recipe.m_7707_()).m_6178_(new FriendlyByteBuf(buffer), recipe);
		return ByteBufUtil.getBytes(buffer);
	}

	@Test
	void castingMatchesMoldFluidAndDevice() {
		CastingRecipe ingot = (CastingRecipe) get("ingot");
		ItemStack cast = stack("tinker_foundry:ingot_cast");
		assertTrue(ingot.m_5818_(input(cast, 90, true), null));
		assertFalse(ingot.m_5818_(input(cast, 90, false), null));
		assertFalse(ingot.m_5818_(input(cast, 80, true), null));
		assertFalse(ingot.m_5818_(input(ItemStack.f_41583_, 90, true), null));
		// The tag-based block recipe has the same CASTING type and matches with no mold and the
		// flag false.
		assertTrue(get("block").m_6671_() == TFRecipes.CASTING.get() && ((CastingRecipe) get("block")).m_5818_(input(ItemStack.f_41583_, 810, false), null));
		FluidStack potion = new FluidStack(TFFluids.EXTRA_SOURCES.get("potion").get(), 250);
		potion.getOrCreateTag().m_128359_("Potion", "minecraft:healing");
		ItemStack bottle = ((CastingRecipe) get("bottle")).m_5874_(new FluidRecipeInput(stack("minecraft:glass_bottle"), List.of(potion), true), null);
		assertEquals("minecraft:healing", bottle.m_41783_().m_128461_("Potion"));
	}

	@Test
	void everyRecipeReadsBackFromTheNetworkAsSent() {
		for (String name : NAMES) {
			Recipe<?> recipe = get(name);
			// Reads the bytes back under the same id and writes them again. Byte equality catches
			// any field that one side skips or reads in another order.
			Recipe<?> read = recipe.m_7707_().m_8005_(recipe.m_6423_(), new FriendlyByteBuf(Unpooled.wrappedBuffer(write(recipe))));
			assertArrayEquals(write(recipe), write(read), name);
		}
		// The moldless block recipe's bytes, read with a null id, come back with basinFlag
		// Optional.of(true).
		assertEquals(Optional.of(true), ((CastingRecipe) get("ingot").m_7707_().m_8005_(null, new FriendlyByteBuf(Unpooled.wrappedBuffer(write(get("block")))))).basinFlag());
	}

	@Test
	void damageableMeltingScalesWithDurabilityLeft() {
		DamageableMeltingRecipe sword = (DamageableMeltingRecipe) get("sword");
		ItemStack used = stack("minecraft:iron_sword");
		used.m_41721_(50);
		assertTrue(sword.m_5818_(new FluidRecipeInput(used, List.of(), false), null));
		// 50 damage on a 250-durability iron sword leaves 0.8 of it. 144 × 0.8 = 115.2 is expected
		// as 110, a multiple of unit size 10, while the byproduct 90 × 0.8 = 72 is not rounded.
		assertEquals(110, sword.output(used).getAmount());
		assertEquals(72, sword.byproductOutputs(used).get(0).getAmount());
	}

	@Test
	void entityMeltingMatchesListedAndTaggedTypes() {
		EntityMeltingRecipe mob = (EntityMeltingRecipe) get("mob");
		assertTrue(mob.matchesEntity(BuiltInRegistries.f_256780_.m_7745_(new ResourceLocation("pig"))));
		assertTrue(mob.matchesEntity(BuiltInRegistries.f_256780_.m_7745_(new ResourceLocation("zombie"))));
		assertFalse(mob.matchesEntity(BuiltInRegistries.f_256780_.m_7745_(new ResourceLocation("cow"))));
	}

	@Test
	void networkCountsOutOfBoundsFailAtOnce() {
		FriendlyByteBuf damageable = new FriendlyByteBuf(Unpooled.buffer());
		Ingredient.m_43929_(stack("minecraft:iron_sword").m_41720_()).m_43923_(damageable);
		new FluidStack(TFFluids.metal("iron"), 144).writeToPacket(damageable);
		// Four numbers follow the ingredient and fluid, and the last is the byproduct count 129.
		// Reading must fail on that count instead of reading 129 entries.
		damageable.m_130130_(800).m_130130_(100).m_130130_(10).m_130130_(129);
		assertEquals("Invalid damageable byproduct count: 129", assertThrows(IllegalArgumentException.class, () -> DamageableMeltingRecipe.fromNetwork(null, damageable)).getMessage());
		FriendlyByteBuf entity = new FriendlyByteBuf(Unpooled.buffer()).m_130130_(-1);
		assertEquals("Invalid entity ingredient size: -1", assertThrows(IllegalArgumentException.class, () -> EntityMeltingRecipe.fromNetwork(null, entity)).getMessage());
	}

	private static void melting(String item, String metal) throws Exception {
		recipe(item, "'type':'tinker_foundry:melting','ingredient':@" + item + ",'result':{'fluid':'tinker_foundry:molten/" + metal + "','amount':90},'temperature':800");
	}

	private static void shaped(String item, int count, String pattern, String key) throws Exception {
		String result = "'result':{'item':'minecraft:" + item.replace("_cheap", "") + "','count':" + count + "}";
		recipe(item, "'type':'minecraft:crafting_shaped','pattern':[" + pattern + "],'key':{" + key + "}," + result);
	}

	/** Opens the world with that config and returns what it logged. */
	private static String open(String ignored) throws Exception {
		TestGame.write("config/tinker_foundry-common.toml", "[automatic_melting]\ncrafting_ignored_ingredients = [" + ignored + "]\n");
		PrintStream err = System.err;
		ByteArrayOutputStream log = new ByteArrayOutputStream();
		System.setErr(new PrintStream(log, true));
		try {
			Main.openWorld();
		} finally {
			System.setErr(err);
		}
		return log.toString();
	}

	private static Optional<? extends Recipe<?>> derived(String item) {
		return Main.server().m_129894_().m_44043_(new ResourceLocation("tinker_foundry", "automatic/crafting/minecraft/" + item));
	}

	private static int amount(String item) {
		Recipe<?> recipe = derived(item).orElseThrow();
		return recipe instanceof MeltingRecipe melting ? melting.result().getAmount() : ((DamageableMeltingRecipe) recipe).result().getAmount();
	}

	@Test
	void craftedItemsMeltIntoWhatWentIntoThem() throws Exception {
		// Five recipes are derived: pickaxe, nugget, chain, iron block and bucket. Sticks are
		// ignored, so the pickaxe counts only 3 × 90 = 270.
		assertTrue(open("\"minecraft:stick\"").contains("Derived 5 melting recipes from crafting recipes"));
		DamageableMeltingRecipe pickaxe = (DamageableMeltingRecipe) derived("iron_pickaxe").orElseThrow();
		assertEquals(270, pickaxe.result().getAmount());
		assertEquals(10, pickaxe.unitSize());
		assertEquals(10, amount("iron_nugget"));
		// Chain: two nuggets at 10 plus one ingot at 90 give 110.
		assertEquals(110, amount("chain"));
		assertEquals(180, amount("iron_block"));
		// Bucket: three ingots give 270 for four buckets, which is 67.5 each and is expected as
		// 67.
		assertEquals(67, amount("bucket"));
		// The diamond recipe accepts iron or gold in one slot, and it is expected to derive
		// nothing.
		assertTrue(derived("iron_ingot").isEmpty() && derived("diamond").isEmpty());
	}

	@Test
	void ignoredIngredientsComeFromTheConfig() throws Exception {
		open("\"minecraft:string\"");
		// Ignoring only string leaves the sticks without any melting value, so no pickaxe recipe
		// is derived.
		assertTrue(derived("iron_pickaxe").isEmpty());
		// A tag entry ignores every item in forge:rods/wooden, which holds the stick, so the
		// pickaxe derives again.
		open("\"#forge:rods/wooden\"");
		assertEquals(270, amount("iron_pickaxe"));
	}
}

// Stand-in.
package net.minecraft.world.item.crafting;

import com.google.gson.*;
import net.minecraft.core.registries.*;
import net.minecraft.network.*;
import net.minecraft.resources.*;
import net.minecraft.tags.*;
import net.minecraft.world.item.*;
import java.util.*;
import java.util.function.*;

/** Items a recipe slot accepts: listed items and item tags, resolved when asked. */
public class Ingredient implements Predicate<ItemStack> {
	public static final Ingredient f_43901_ = new Ingredient(List.of());
	private final List<Supplier<Collection<Item>>> values;

	private Ingredient(List<Supplier<Collection<Item>>> values) { this.values = values; }

	public static Ingredient m_43929_(Item... items) {
		return new Ingredient(Arrays.stream(items).<Supplier<Collection<Item>>>map(item -> () -> List.of(item)).toList());
	}

	public static Ingredient m_43917_(JsonElement json) {
		List<Supplier<Collection<Item>>> values = new ArrayList<>();
		for (JsonElement element : json.isJsonArray() ? json.getAsJsonArray() : List.of(json)) {
			JsonObject object = element.getAsJsonObject();
			// An entry with both tag and item is read as a tag here, while Minecraft rejects it.
			if (object.has("tag")) {
				TagKey<Item> tag = TagKey.m_203882_(Registries.f_256913_, new ResourceLocation(object.get("tag").getAsString()));
				// A tag with no items resolves to no items here, while Minecraft lists a barrier
				// stack for an empty tag.
				values.add(() -> {
					List<Item> items = new ArrayList<>();
					BuiltInRegistries.f_257033_.m_206058_(tag).forEach(holder -> items.add(holder.m_203334_()));
					return items;
				});
			} else {
				ResourceLocation id = new ResourceLocation(object.get("item").getAsString());
				Item item = BuiltInRegistries.f_257033_.m_6612_(id).orElseThrow(() -> new JsonSyntaxException("Unknown item '" + id + "'"));
				values.add(() -> List.of(item));
			}
		}
		if (values.isEmpty()) throw new JsonSyntaxException("Item array cannot be empty, at least one item must be defined");
		return new Ingredient(values);
	}

	public static Ingredient m_43940_(FriendlyByteBuf buffer) {
		List<Item> items = new ArrayList<>();
		for (int i = buffer.m_130242_(); i > 0; i--) items.add(buffer.m_130267_().m_41720_());
		return m_43929_(items.toArray(Item[]::new));
	}

	public void m_43923_(FriendlyByteBuf buffer) {
		ItemStack[] stacks = m_43908_();
		buffer.m_130130_(stacks.length);
		for (ItemStack stack : stacks) buffer.m_130055_(stack);
	}

	public ItemStack[] m_43908_() {
		Set<Item> items = new LinkedHashSet<>();
		values.forEach(value -> items.addAll(value.get()));
		return items.stream().map(ItemStack::new).toArray(ItemStack[]::new);
	}

	public boolean m_43947_() { return values.isEmpty(); }

	@Override public boolean test(ItemStack stack) {
		if (stack == null) return false;
		if (m_43947_()) return stack.m_41619_();
		return Arrays.stream(m_43908_()).anyMatch(option -> option.m_41720_() == stack.m_41720_());
	}
}

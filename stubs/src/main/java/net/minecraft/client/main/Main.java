// Stand-in.
package net.minecraft.client.main;

import com.google.gson.*;
import com.mojang.authlib.*;
import com.mojang.brigadier.*;
import com.mojang.brigadier.arguments.*;
import com.mojang.brigadier.exceptions.*;
import net.minecraft.client.*;
import net.minecraft.client.gui.screens.*;
import net.minecraft.client.resources.language.*;
import net.minecraft.commands.*;
import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.locale.*;
import net.minecraft.network.chat.*;
import net.minecraft.resources.*;
import net.minecraft.server.*;
import net.minecraft.server.level.*;
import net.minecraft.server.packs.*;
import net.minecraft.server.packs.repository.*;
import net.minecraft.server.packs.resources.*;
import net.minecraft.world.item.crafting.*;
import net.minecraftforge.api.distmarker.*;
import net.minecraftforge.client.event.*;
import net.minecraftforge.common.*;
import net.minecraftforge.event.*;
import net.minecraftforge.event.server.*;
import net.minecraftforge.eventbus.api.*;
import net.minecraftforge.fml.*;
import net.minecraftforge.fml.common.*;
import net.minecraftforge.fml.config.*;
import net.minecraftforge.fml.javafmlmod.*;
import net.minecraftforge.registries.*;
import org.slf4j.*;
import java.io.*;
import java.nio.charset.*;
import java.nio.file.*;
import java.util.*;
import java.util.stream.*;

/**
 * The console start, playing the game's part: loads the mod as the game would, opens a flat
 * single-player world with one op player, and runs each typed line as that player's chat command.
 */
public final class Main {
	private static final Logger LOGGER = LoggerFactory.getLogger("Minecraft");
	private static final List<RepositorySource> CLIENT_SOURCES = new ArrayList<>();
	private static final List<RepositorySource> SERVER_SOURCES = new ArrayList<>();
	private static final List<ResourceManagerReloadListener> RELOAD_LISTENERS = new ArrayList<>();
	private static Path gameDirectory;
	private static Minecraft minecraft;
	private static MinecraftServer server;
	private static ServerPlayer player;
	private static CommandDispatcher<CommandSourceStack> clientCommands;

	/**
	 * The one argument is the game directory (run by default), and each line read from standard
	 * input runs as a command; the game's Main instead parses launch options and opens the client
	 * window.
	 */
	public static void main(String[] args) throws Exception {
		start(Path.of(args.length > 0 ? args[0] : "run"));
		System.out.println("World ready. Type commands, e.g. /tinker_foundry debug kit");
		BufferedReader input = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line = input.readLine(); line != null; line = input.readLine()) {
			if (!line.isBlank()) run(line.trim());
		}
	}

	public static void start(Path directory) throws Exception {
		gameDirectory = directory;
		IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
		List<Class<?>> classes = modClasses();
		for (Class<?> type : classes) {
			if (type.isAnnotationPresent(Mod.class)) {
				ModLoadingContext.get().setActiveMod(type.getAnnotation(Mod.class).value());
				type.getConstructor().newInstance();
			}
		}
		for (Class<?> type : classes) {
			Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
			if (subscriber != null && Arrays.asList(subscriber.value()).contains(Dist.CLIENT)) {
				(subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(type);
			}
		}
		// Only registry, pack-finder and client reload-listener events reach the mod bus here;
		// Forge's loader also fires setup events such as FMLCommonSetupEvent and
		// FMLClientSetupEvent, which nothing posts.
		for (ResourceKey<?> key : ForgeRegistries.Keys.ORDER) modBus.post(new RegisterEvent(key));
		modBus.post(new AddPackFindersEvent(PackType.CLIENT_RESOURCES, CLIENT_SOURCES));
		modBus.post(new AddPackFindersEvent(PackType.SERVER_DATA, SERVER_SOURCES));
		modBus.post(new RegisterClientReloadListenersEvent(RELOAD_LISTENERS));
		openWorld();
	}

	public static void openWorld() throws IOException {
		for (ModConfig config : ModLoadingContext.get().configs()) {
			// Every registered config, server configs included, is read from config/ under the
			// game directory; Forge loads server configs from the world's serverconfig folder when
			// the world starts.
			Path file = gameDirectory.resolve("config").resolve(config.fileName());
			Files.createDirectories(file.getParent());
			config.spec().load(file);
		}
		ResourceManager resources = new ResourceManager(PackType.CLIENT_RESOURCES, packs(CLIENT_SOURCES, "resourcepacks"));
		if (minecraft == null) minecraft = new Minecraft(gameDirectory.toFile(), "en_us", resources);
		minecraft.setResourceManager(resources);
		minecraft.m_91150_(new Overlay() {
		});
		String language = minecraft.m_91102_().m_264236_();
		Language.m_128114_(ClientLanguage.m_264420_(resources, Stream.of("en_us", language).distinct().toList(), false));
		RELOAD_LISTENERS.forEach(listener -> listener.m_6213_(resources));
		minecraft.m_91150_(null);

		server = new MinecraftServer();
		ResourceManager data = new ResourceManager(PackType.SERVER_DATA, packs(SERVER_SOURCES, "datapacks"));
		bindTags(data, BuiltInRegistries.f_257033_, "items");
		bindTags(data, BuiltInRegistries.f_257020_, "fluids");
		bindTags(data, BuiltInRegistries.f_256780_, "entity_types");
		List<Recipe<?>> recipes = new ArrayList<>();
		for (Map.Entry<ResourceLocation, Resource> entry : data.m_214159_("recipes", id -> id.m_135815_().endsWith(".json")).entrySet()) {
			String path = entry.getKey().m_135815_();
			ResourceLocation id = new ResourceLocation(entry.getKey().m_135827_(), path.substring("recipes/".length(), path.length() - ".json".length()));
			try {
				recipes.add(RecipeManager.m_44045_(id, read(entry.getValue())));
			} catch (IOException | RuntimeException e) {
				LOGGER.error("Parsing error loading recipe {}: {}", id, e.toString());
			}
		}
		server.m_129894_().m_44024_(recipes);
		LOGGER.info("Loaded {} recipes", recipes.size());

		player = new ServerPlayer(server.m_129783_(), new GameProfile(new UUID(0, 1), "Player"));
		player.m_6021_(0.5D, 64.0D, 0.5D);
		CommandDispatcher<CommandSourceStack> commands = server.m_129892_().m_82094_();
		// This tp takes three or five plain numbers in one greedy string, so relative ~
		// coordinates and entity targets give the syntax error, unlike the vanilla command.
		commands.register(Commands.m_82127_("tp").requires(source -> source.m_6761_(2))
				.then(Commands.m_82129_("position", StringArgumentType.greedyString())
						.executes(context -> teleport(context.getSource(), StringArgumentType.getString(context, "position")))));
		MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(commands));
		// Only ServerStartedEvent is posted; the earlier server lifecycle events Forge fires, such
		// as ServerStartingEvent, never reach subscribers.
		MinecraftForge.EVENT_BUS.post(new ServerStartedEvent(server));
		clientCommands = new CommandDispatcher<>();
		MinecraftForge.EVENT_BUS.post(new RegisterClientCommandsEvent(clientCommands));
	}

	public static List<String> run(String line) {
		List<String> messages = new ArrayList<>();
		String command = line.startsWith("/") ? line.substring(1) : line;
		CommandSourceStack source = new CommandSourceStack(player, server.m_129783_(), 4, message -> {
			messages.add(message.getString());
			System.out.println(message.getString());
		});
		Commands.perform(clientCommands.hasRoot(command.split(" ", 2)[0]) ? clientCommands : server.m_129892_().m_82094_(), source, command);
		return messages;
	}

	public static MinecraftServer server() { return server; }
	public static ServerPlayer player() { return player; }

	private static List<PackResources> packs(List<RepositorySource> sources, String folder) throws IOException {
		List<PackResources> packs = new ArrayList<>();
		Path directory = gameDirectory.resolve(folder);
		if (Files.isDirectory(directory)) {
			try (Stream<Path> list = Files.list(directory)) {
				list.filter(Files::isDirectory).sorted().forEach(path -> packs.add(new PathPackResources(path.getFileName().toString(), path)));
			}
		}
		for (RepositorySource source : sources) {
			source.m_7686_(pack -> packs.add(pack.m_10451_() == Pack.Position.TOP ? packs.size() : 0, pack.m_10445_()));
		}
		return packs;
	}

	private static void bindTags(ResourceManager data, Registry<?> registry, String folder) throws IOException {
		String prefix = "tags/" + folder + "/";
		Map<ResourceLocation, List<String>> tags = new HashMap<>();
		for (ResourceLocation location : data.m_214159_(prefix.substring(0, prefix.length() - 1), id -> id.m_135815_().endsWith(".json")).keySet()) {
			List<String> values = new ArrayList<>();
			for (Resource resource : data.m_213829_(location)) {
				JsonObject json = read(resource);
				if (json.has("replace") && json.get("replace").getAsBoolean()) values.clear();
				json.getAsJsonArray("values").forEach(value -> values.add(value.isJsonObject() ? value.getAsJsonObject().get("id").getAsString() : value.getAsString()));
			}
			String path = location.m_135815_();
			tags.put(new ResourceLocation(location.m_135827_(), path.substring(prefix.length(), path.length() - ".json".length())), values);
		}
		registry.bindTags(tags);
	}

	private static JsonObject read(Resource resource) throws IOException {
		try (Reader reader = new InputStreamReader(resource.m_215507_(), StandardCharsets.UTF_8)) {
			return JsonParser.parseReader(reader).getAsJsonObject();
		}
	}

	private static int teleport(CommandSourceStack source, String position) throws CommandSyntaxException {
		String[] parts = position.trim().split("\\s+");
		ServerPlayer target = source.m_81375_();
		try {
			if (parts.length != 3 && parts.length != 5) throw new NumberFormatException();
			target.m_6021_(Double.parseDouble(parts[0]), Double.parseDouble(parts[1]), Double.parseDouble(parts[2]));
			if (parts.length == 5) {
				target.m_146922_(Float.parseFloat(parts[3]));
				target.m_146926_(Float.parseFloat(parts[4]));
			}
		} catch (NumberFormatException e) {
			throw new CommandSyntaxException("Expected <x> <y> <z> [<yaw> <pitch>]");
		}
		source.m_288197_(() -> Component.m_237113_("Teleported " + target.m_36316_().getName() + " to " + position.trim()), true);
		return 1;
	}

	private static List<Class<?>> modClasses() throws Exception {
		Path root = Path.of(Main.class.getProtectionDomain().getCodeSource().getLocation().toURI());
		List<Class<?>> classes = new ArrayList<>();
		try (Stream<Path> files = Files.walk(root)) {
			for (Path file : files.filter(path -> path.toString().endsWith(".class")).toList()) {
				String name = root.relativize(file).toString().replace(File.separatorChar, '.');
				classes.add(Class.forName(name.substring(0, name.length() - ".class".length()), false, Main.class.getClassLoader()));
			}
		}
		return classes;
	}
}

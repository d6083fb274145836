/*
 * Drives the whitelist mod end to end on stub server classes. The mod is built once and its
 * commands are registered on a shared dispatcher. Each test then writes the JSON config, runs
 * commands as text or posts login events, and checks what was printed and what was saved. All
 * output goes through System.out, which each test redirects into a buffer, so stub messages, kicks
 * and sounds are compared as strings. The config file, dispatcher and server op list are static
 * and shared, so every test except startCreatesDefaultConfig first sets its own state with start.
 */
package com.example.examplemod;

import com.google.gson.Gson;
import com.mojang.authlib.GameProfile;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class FerrumWhitelistTest {
    /**
     * This path is relative to the working directory, and every test reads and rewrites this one
     * file, so the tests cannot run side by side.
     */
    private static final Path CONFIG = Path.of("config/ferrum-whitelist.json");
    private static final Gson GSON = new Gson();
    private static final MinecraftServer SERVER = new MinecraftServer();
    private static final CommandDispatcher<CommandSourceStack> DISPATCHER = new CommandDispatcher<>();
    /**
     * The console source has no entity, so the stub sendSuccess prints its messages without a name
     * prefix, and level 4 passes every permission check the tests probe.
     */
    private static final CommandSourceStack CONSOLE = new CommandSourceStack(null, 4);
    /**
     * Holds the config text exactly as the mod's constructor wrote it, captured before any test
     * overwrites the file.
     */
    private static String createdConfig;

    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    /**
     * Keeps the real stdout so restoreOutput can put it back after each test.
     */
    private final PrintStream stdout = System.out;

    @BeforeAll
    static void startServer() throws IOException {
        // Removing any leftover file means the read below sees only what building the mod created;
        // if nothing is created, readString throws and every test in the class fails.
        Files.deleteIfExists(CONFIG);
        new ferrummod();
        createdConfig = Files.readString(CONFIG);
        // This has to come after the mod is built, because the stub bus delivers only to listeners
        // already registered, so an earlier post would leave DISPATCHER empty.
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(DISPATCHER));
    }

    @BeforeEach
    void captureOutput() {
        // Uses UTF-8 to match the decoding in output(), which keeps the Russian messages intact.
        System.setOut(new PrintStream(out, true, StandardCharsets.UTF_8));
    }

    @AfterEach
    void restoreOutput() {
        System.setOut(stdout);
    }

    /**
     * Only rewrites the file; the mod's in-memory state changes only if load follows, as it does
     * in start.
     */
    private static void write(boolean enabled, String language, String... players) throws IOException {
        FerrumWhitelistStorage.Data data = new FerrumWhitelistStorage.Data();
        data.enabled = enabled;
        data.language = language;
        // With no names given, players is an empty array and is saved as [], which is the default
        // the first test expects.
        data.players = players;
        Files.writeString(CONFIG, GSON.toJson(data));
    }

    /**
     * Gives each test a starting point where the file and the loaded state agree before any
     * command runs.
     */
    private static void start(boolean enabled, String language, String... players) throws IOException {
        write(enabled, language, players);
        FerrumWhitelistStorage.load();
    }

    /**
     * Parses the file fresh, so assertions check what the mod saved rather than what it holds in
     * memory.
     */
    private static FerrumWhitelistStorage.Data saved() throws IOException {
        return GSON.fromJson(Files.readString(CONFIG), FerrumWhitelistStorage.Data.class);
    }

    /**
     * Returns everything printed since the previous call and clears the buffer, so each run or
     * join sees only its own messages.
     */
    private String output() {
        String text = out.toString(StandardCharsets.UTF_8);
        out.reset();
        return text;
    }

    private String run(String command) throws CommandSyntaxException {
        DISPATCHER.execute(command, CONSOLE);
        return output();
    }

    /**
     * Builds a fresh player each time; a kick appears as the stub's "<name> was kicked: <reason>"
     * line.
     */
    private String join(String name) {
        ServerPlayer player = new ServerPlayer(SERVER, new GameProfile(name));
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
        return output();
    }

    /**
     * A partial that ends in a space asks for completions of an empty last word, so "ferrum
     * whitelist lang " yields every child of lang.
     */
    private static List<String> tab(String partial) throws CommandSyntaxException {
        return DISPATCHER.getCompletionSuggestions(partial, CONSOLE).list();
    }

    @Test
    void startCreatesDefaultConfig() {
        FerrumWhitelistStorage.Data data = GSON.fromJson(createdConfig, FerrumWhitelistStorage.Data.class);
        assertTrue(data.enabled);
        assertEquals("en", data.language);
        assertEquals(0, data.players.length);
    }

    @Test
    void helpListsEveryCommand() throws Exception {
        start(true, "en");
        String help = run("ferrum whitelist");
        assertEquals(help, run("ferrum whitelist help"));
        assertEquals(9, help.lines().count());
        assertTrue(help.startsWith("[Ferrum Whitelist]Ferrum WhiteList commands:"));
        assertTrue(help.contains("/ferrum whitelist lang <en/ru> - change language: en or ru"));
        assertTrue(help.strip().endsWith("OP players bypass whitelist checks."));
    }

    @Test
    void onAndOffAreSaved() throws Exception {
        start(true, "en");
        assertEquals("[Ferrum Whitelist]Whitelist disabled", run("ferrum whitelist off").strip());
        assertFalse(saved().enabled);
        assertEquals("[Ferrum Whitelist]Whitelist enabled", run("ferrum whitelist on").strip());
        assertTrue(saved().enabled);
    }

    @Test
    void addSavesPlayerOnce() throws Exception {
        start(true, "en", "Steve");
        assertTrue(run("ferrum whitelist add Alex").contains("Player added to whitelist: Alex"));
        // The second add of the same name is reported and not stored again, so the file holds
        // Steve and then Alex, once each.
        assertTrue(run("ferrum whitelist add Alex").contains("Player is already in whitelist: Alex"));
        assertArrayEquals(new String[]{"Steve", "Alex"}, saved().players);
    }

    @Test
    void removeSuggestsAndSavesListedPlayers() throws Exception {
        start(true, "en", "Steve", "Alex");
        // Suggestions come back in file order, because the stub builder does not sort them and an
        // empty prefix filters nothing out.
        assertEquals(List.of("Steve", "Alex"), tab("ferrum whitelist remove "));
        assertTrue(run("ferrum whitelist remove Steve").contains("Player removed from whitelist: Steve"));
        assertTrue(run("ferrum whitelist remove Ghost").contains("Player was not in whitelist: Ghost"));
        assertArrayEquals(new String[]{"Alex"}, saved().players);
    }

    @Test
    void listShowsPlayersFromFileOrEmpty() throws Exception {
        start(true, "en", "Steve", "Alex");
        assertTrue(run("ferrum whitelist list").contains("Whitelisted players: Steve,Alex"));
        // start reloads the mod, so list reflects the new empty file rather than the two earlier
        // names.
        start(true, "en");
        assertTrue(run("ferrum whitelist list").contains("Whitelisted players: empty list"));
    }

    @Test
    void languageChangesMessagesAndKick() throws Exception {
        start(true, "en");
        assertEquals(List.of("en", "ru"), tab("ferrum whitelist lang "));
        // An unknown code leaves the saved language as it was.
        assertTrue(run("ferrum whitelist lang de").contains("Available languages: en, ru"));
        assertEquals("en", saved().language);

        run("ferrum whitelist lang ru");
        assertEquals("ru", saved().language);
        assertTrue(run("ferrum whitelist on").contains("Белый список включен"));
        // The kick reason follows the chosen language as well.
        assertTrue(join("Bob").contains("Bob was kicked: Вы не в Ferrum WhiteList"));

        assertTrue(run("ferrum whitelist lang en").contains("Language changed to English"));
        assertEquals("en", saved().language);
    }

    @Test
    void loginKicksOnlyUnlistedPlayersWhileEnabled() throws Exception {
        start(true, "en", "Steve");
        // The op list lives on the static SERVER and carries over into later tests; GameProfile is
        // a record, so a new profile named Notch equals this one.
        SERVER.getPlayerList().op(new GameProfile("Notch"));
        assertFalse(join("Steve").contains("kicked"));
        assertFalse(join("Notch").contains("kicked"));
        // Names are compared case by case here: lower-case steve is kicked although Steve is
        // listed.
        assertTrue(join("steve").contains("steve was kicked: You are not in Ferrum WhiteList"));

        // This is write without load, so the assertion below expects a login to pick up the
        // disabled flag straight from the file.
        write(false, "en", "Steve");
        assertFalse(join("steve").contains("kicked"));
    }

    @Test
    void commandsNeedLevelThreeAndPingPlayers() throws Exception {
        start(true, "en");
        ServerPlayer player = new ServerPlayer(SERVER, new GameProfile("Alex"));
        // At level 2 the requirement on the mod's nodes fails, so the stub dispatcher finds no
        // matching node and throws.
        assertThrows(CommandSyntaxException.class,
                () -> DISPATCHER.execute("ferrum whitelist list", new CommandSourceStack(player, 2)));

        DISPATCHER.execute("ferrum whitelist list", new CommandSourceStack(player, 3));
        String text = output();
        // For a player source, the stub sendSuccess puts the player's name in front of the
        // message.
        assertTrue(text.contains("Alex: [Ferrum Whitelist]Whitelisted players: empty list"));
        // The stub playNotifySound prints this line, which shows the player is also pinged with a
        // sound.
        assertTrue(text.contains("Alex hears block.note_block.pling"));
    }

    @Test
    void badConfigFileKeepsState() throws Exception {
        start(true, "en", "Steve");
        // With malformed JSON, the login below is expected to report the failure and keep the
        // state loaded earlier.
        Files.writeString(CONFIG, "{ not json");
        assertTrue(join("Steve").contains("Failed to load config/ferrum-whitelist.json"));
        // Bob is still kicked, which shows that enabled stayed true.
        assertTrue(join("Bob").contains("Bob was kicked"));

        Files.writeString(CONFIG, "");
        join("Steve");
        // Reads the file after an empty one was written and a login ran, so it expects the kept
        // list to have been written back.
        assertArrayEquals(new String[]{"Steve"}, saved().players);
    }
}

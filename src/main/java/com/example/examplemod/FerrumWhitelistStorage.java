/*
 * Keeps the whitelist switch, the message language and the allowed names in static fields, and
 * mirrors them to config/ferrum-whitelist.json through Gson. load replaces memory from the file,
 * and every setter writes the whole state back at once, so file and memory stay in step after each
 * command. Data is only the JSON shape used in both directions.
 */
package com.example.examplemod;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.util.LinkedHashSet;
import java.util.Set;

public class FerrumWhitelistStorage {

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    /**
     * A relative path, so it resolves against the server's working directory.
     */
    private static final File CONFIG_FILE = new File("config/ferrum-whitelist.json");

    private static boolean enabled = true;
    private static String language = "en";
    /**
     * Insertion-ordered and case-sensitive, so the list output and the saved array keep the order
     * names were added, and duplicates are dropped.
     */
    private static final Set<String> players = new LinkedHashSet<>();

    public static void load() {
        // A missing file is created from the current in-memory values, which are the defaults on
        // first start.
        if (!CONFIG_FILE.exists()) {
            save();
            return;
        }

        try (FileReader reader = new FileReader(CONFIG_FILE)) {
            Data data = GSON.fromJson(reader, Data.class);

            // An empty file parses to null and is overwritten with the current values.
            if (data == null) {
                save();
                return;
            }

            // Data.enabled starts as false, so a file that omits enabled turns the whitelist off.
            enabled = data.enabled;

            // A missing or empty language keeps the previous value.
            if (data.language != null && !data.language.isEmpty()) {
                language = data.language;
            }

            // The list is cleared only after a successful parse. On any exception the catch below
            // leaves the previous in-memory list in place.
            players.clear();

            if (data.players != null) {
                for (String player : data.players) {
                    // Null and empty entries from the file are skipped.
                    if (player != null && !player.isEmpty()) {
                        players.add(player);
                    }
                }
            }

        } catch (Exception exception) {
            System.out.println("[Ferrum WhiteList] Failed to load config/ferrum-whitelist.json");
            exception.printStackTrace();
        }
    }

    public static void save() {
        File parent = CONFIG_FILE.getParentFile();

        // Creates the config folder on the first save.
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }

        Data data = new Data();
        data.enabled = enabled;
        data.language = language;
        data.players = players.toArray(new String[0]);

        try (FileWriter writer = new FileWriter(CONFIG_FILE)) {
            GSON.toJson(data, writer);

        } catch (Exception exception) {
            System.out.println("[Ferrum WhiteList] Failed to save config/ferrum-whitelist.json");
            exception.printStackTrace();
        }
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static void setEnabled(boolean value) {
        enabled = value;
        save();
    }

    public static String getLanguage() {
        return language;
    }

    public static void setLanguage(String value) {
        // Any value other than ru, in any case, becomes en.
        language = "ru".equalsIgnoreCase(value) ? "ru" : "en";
        save();
    }

    /**
     * Exact, case-sensitive linear search. On a miss, the name and the full list are printed to
     * the console.
     */
    public static boolean isAllowed(String playerName) {
        for (String player : players) {
            if (player.equals(playerName)) {
                return true;
            }
        }

        System.out.println("[Ferrum WhiteList] Exact match not found.");
        System.out.println("[Ferrum WhiteList] Player: " + playerName);
        System.out.println("[Ferrum WhiteList] Current list: " + players);

        return false;
    }

    public static boolean addPlayer(String playerName) {
        boolean added = players.add(playerName);
        save();
        return added;
    }

    public static boolean removePlayer(String playerName) {
        boolean removed = players.remove(playerName);
        save();
        return removed;
    }

    /**
     * Returns the live set rather than a copy; the command code only reads it for listing and
     * suggestions.
     */
    public static Set<String> getPlayers() {
        return players;
    }

    public static class Data {
        public boolean enabled;
        public String language;
        public String[] players;
    }
}

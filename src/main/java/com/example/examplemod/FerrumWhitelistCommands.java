/*
 * Registers the /ferrum whitelist command tree and carries out each subcommand by calling
 * FerrumWhitelistStorage to change or read the whitelist state, then reporting back with
 * FerrumWhitelistLang text. Every handler follows the same steps: read its argument, update
 * storage (which writes the JSON file at once), send a prefixed chat message, and play a pling if
 * the caller is a player. Messages are looked up after the storage update, so the lang
 * subcommand's reply already uses the newly chosen language. register must be given the server
 * dispatcher, which ferrummod does on RegisterCommandsEvent.
 */
package com.example.examplemod;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import java.util.concurrent.CompletableFuture;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.SharedSuggestionProvider;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;

public class FerrumWhitelistCommands {
    /**
     * Builds a single literal root. The permission check sits on the root node, so every
     * subcommand below it needs a source with permission level 3 or higher, including bare /ferrum
     * whitelist, which shows help. The nickname and language arguments use word(), so each is a
     * single unquoted token with no spaces.
     */
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(Commands.literal("ferrum")
                .requires(source -> source.hasPermission(3))
                .then(Commands.literal("whitelist")
                        .executes(FerrumWhitelistCommands::executeHelp)
                        .then(Commands.literal("help")
                                .executes(FerrumWhitelistCommands::executeHelp))
                        .then(Commands.literal("lang")
                                .then(Commands.argument("language", StringArgumentType.word())
                                        .suggests(FerrumWhitelistCommands::suggestLanguages)
                                        .executes(FerrumWhitelistCommands::executeLanguage)))
                        .then(Commands.literal("on")
                                .executes(FerrumWhitelistCommands::executeOn))
                        .then(Commands.literal("off")
                                .executes(FerrumWhitelistCommands::executeOff))
                        .then(Commands.literal("add")
                                .then(Commands.argument("nickname", StringArgumentType.word())
                                        .executes(FerrumWhitelistCommands::executeAdd)))
                        .then(Commands.literal("remove")
                                .then(Commands.argument("nickname", StringArgumentType.word())
                                        .suggests(FerrumWhitelistCommands::suggestPlayers)
                                        .executes(FerrumWhitelistCommands::executeRemove)))
                        .then(Commands.literal("list")
                                .executes(FerrumWhitelistCommands::executeList))
                )
        );
    }

    /**
     * Serves both bare /ferrum whitelist and /ferrum whitelist help, and returns 1 as the success
     * count Brigadier reports.
     */
    private static int executeHelp(CommandContext<CommandSourceStack> context) {
        sendHelp(context.getSource());
        playSuccessSound(context.getSource());
        return 1;
    }

    private static int executeLanguage(CommandContext<CommandSourceStack> context) {
        String language = StringArgumentType.getString(context, "language");

        // Accepts en or ru in any case. Anything else lists the choices and returns 0, so the
        // command counts as not done and storage stays unchanged.
        if (!"en".equalsIgnoreCase(language) && !"ru".equalsIgnoreCase(language)) {
            sendMessage(context.getSource(), "Available languages: en, ru");
            return 0;
        }

        // Storage normalises the value, so RU is stored as ru.
        FerrumWhitelistStorage.setLanguage(language);

        // Picks the confirmation from the requested language; only en or ru can reach this point,
        // so it always matches what storage now holds.
        if ("ru".equalsIgnoreCase(language)) {
            sendMessage(context.getSource(), FerrumWhitelistLang.get("language_changed_ru"));
        } else {
            sendMessage(context.getSource(), FerrumWhitelistLang.get("language_changed_en"));
        }

        playSuccessSound(context.getSource());
        return 1;
    }

    private static int executeOn(CommandContext<CommandSourceStack> context) {
        FerrumWhitelistStorage.setEnabled(true);
        sendMessage(context.getSource(), FerrumWhitelistLang.get("whitelist_on"));
        playSuccessSound(context.getSource());
        return 1;
    }

    private static int executeOff(CommandContext<CommandSourceStack> context) {
        FerrumWhitelistStorage.setEnabled(false);
        sendMessage(context.getSource(), FerrumWhitelistLang.get("whitelist_off"));
        playSuccessSound(context.getSource());
        return 1;
    }

    private static int executeAdd(CommandContext<CommandSourceStack> context) {
        String nickname = StringArgumentType.getString(context, "nickname");
        // addPlayer returns false for an exact, case-sensitive duplicate, so Steve and steve are
        // separate entries. Either way the command returns 1, because an existing name is reported
        // as information, not as a failure.
        boolean added = FerrumWhitelistStorage.addPlayer(nickname);

        if (added) {
            sendMessage(context.getSource(), FerrumWhitelistLang.get("player_added") + nickname);
        } else {
            sendMessage(context.getSource(), FerrumWhitelistLang.get("player_exists") + nickname);
        }

        playSuccessSound(context.getSource());
        return 1;
    }

    private static int executeRemove(CommandContext<CommandSourceStack> context) {
        String nickname = StringArgumentType.getString(context, "nickname");
        // Removal needs the exact spelling: removing steve while Steve is listed reports not found
        // and leaves the list as it was.
        boolean removed = FerrumWhitelistStorage.removePlayer(nickname);

        if (removed) {
            sendMessage(context.getSource(), FerrumWhitelistLang.get("player_removed") + nickname);
        } else {
            sendMessage(context.getSource(), FerrumWhitelistLang.get("player_not_found") + nickname);
        }

        playSuccessSound(context.getSource());
        return 1;
    }

    private static int executeList(CommandContext<CommandSourceStack> context) {
        // Joins the names in insertion order with a bare comma, so Steve and Alex become
        // Steve,Alex. An empty set joins to an empty string, which the check below replaces with
        // the localised empty-list text.
        String players = String.join(",", FerrumWhitelistStorage.getPlayers());

        if (players.isEmpty()) {
            players = FerrumWhitelistLang.get("empty_list");
        }

        sendMessage(context.getSource(), FerrumWhitelistLang.get("players_list") + players);
        playSuccessSound(context.getSource());
        return 1;
    }

    private static CompletableFuture<Suggestions> suggestLanguages(
            CommandContext<CommandSourceStack> context,
            SuggestionsBuilder builder
    ) {
        // Offers the same two codes that executeLanguage accepts, filtered by what has been typed
        // so far.
        return SharedSuggestionProvider.suggest(new String[]{"en", "ru"}, builder);
    }

    private static CompletableFuture<Suggestions> suggestPlayers(
            CommandContext<CommandSourceStack> context,
            SuggestionsBuilder builder
    ) {
        // Suggests names already on the whitelist rather than online players, so any stored name
        // can be completed for removal.
        return SharedSuggestionProvider.suggest(FerrumWhitelistStorage.getPlayers(), builder);
    }

    /**
     * Sends one chat line per subcommand, each a dark purple command followed by a light purple
     * description from FerrumWhitelistLang, and ends with the operator bypass note. Passing false
     * keeps the help visible only to the caller.
     */
    private static void sendHelp(CommandSourceStack source) {
        source.sendSuccess(() -> ferrummod.prefix().copy()
                        .append(Component.literal(FerrumWhitelistLang.get("help_title"))
                                .withStyle(ChatFormatting.LIGHT_PURPLE)),
                false);

        source.sendSuccess(() -> Component.literal("/ferrum whitelist help")
                        .withStyle(ChatFormatting.DARK_PURPLE)
                        .append(Component.literal(FerrumWhitelistLang.get("help_help"))
                                .withStyle(ChatFormatting.LIGHT_PURPLE)),
                false);

        source.sendSuccess(() -> Component.literal("/ferrum whitelist on")
                        .withStyle(ChatFormatting.DARK_PURPLE)
                        .append(Component.literal(FerrumWhitelistLang.get("help_on"))
                                .withStyle(ChatFormatting.LIGHT_PURPLE)),
                false);

        source.sendSuccess(() -> Component.literal("/ferrum whitelist off")
                        .withStyle(ChatFormatting.DARK_PURPLE)
                        .append(Component.literal(FerrumWhitelistLang.get("help_off"))
                                .withStyle(ChatFormatting.LIGHT_PURPLE)),
                false);

        source.sendSuccess(() -> Component.literal("/ferrum whitelist add <nickname>")
                        .withStyle(ChatFormatting.DARK_PURPLE)
                        .append(Component.literal(FerrumWhitelistLang.get("help_add"))
                                .withStyle(ChatFormatting.LIGHT_PURPLE)),
                false);

        source.sendSuccess(() -> Component.literal("/ferrum whitelist remove <nickname>")
                        .withStyle(ChatFormatting.DARK_PURPLE)
                        .append(Component.literal(FerrumWhitelistLang.get("help_remove"))
                                .withStyle(ChatFormatting.LIGHT_PURPLE)),
                false);

        source.sendSuccess(() -> Component.literal("/ferrum whitelist list")
                        .withStyle(ChatFormatting.DARK_PURPLE)
                        .append(Component.literal(FerrumWhitelistLang.get("help_list"))
                                .withStyle(ChatFormatting.LIGHT_PURPLE)),
                false);

        source.sendSuccess(() -> Component.literal("/ferrum whitelist lang <en/ru>")
                        .withStyle(ChatFormatting.DARK_PURPLE)
                        .append(Component.literal(FerrumWhitelistLang.get("help_lang"))
                                .withStyle(ChatFormatting.LIGHT_PURPLE)),
                false);

        source.sendSuccess(() -> Component.literal(FerrumWhitelistLang.get("help_op"))
                        .withStyle(ChatFormatting.LIGHT_PURPLE),
                false);
    }

    /**
     * Adds the shared mod prefix and passes true, so besides reaching the caller the reply may
     * also be relayed to other operators as admin feedback.
     */
    private static void sendMessage(CommandSourceStack source, String message) {
        source.sendSuccess(() -> ferrummod.prefix().copy()
                        .append(Component.literal(message)
                                .withStyle(ChatFormatting.LIGHT_PURPLE)),
                true);
    }

    private static void playSuccessSound(CommandSourceStack source) {
        // Only players hear the sound; console or command block sources get the message alone.
        // playNotifySound plays it to this player only, at full volume and pitch 1.2.
        if (source.getEntity() instanceof ServerPlayer player) {
            player.playNotifySound(
                    SoundEvents.NOTE_BLOCK_PLING.value(),
                    SoundSource.MASTER,
                    1.0F,
                    1.2F
            );
        }
    }
}

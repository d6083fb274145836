/*
 * Maps message keys to English or Russian text for chat replies, help lines and the kick reason.
 * The language is read from FerrumWhitelistStorage on every call, so a change made with the lang
 * command affects the very next message with no reload.
 */
package com.example.examplemod;

public class FerrumWhitelistLang {

    public static String get(String key) {
        // Only en, in any case, gives English. Every other stored value falls through to the
        // Russian strings, for example a hand-edited de in the JSON file.
        boolean english = "en".equalsIgnoreCase(FerrumWhitelistStorage.getLanguage());

        // Keys ending in a colon and space, such as player_added, are prefixes that callers append
        // a nickname to. The help_ entries start with a space and dash because they follow the
        // command text on the same line.
        return switch (key) {

            // ==========================================
            // KICK
            // ==========================================

            case "kick" -> english
                    ? "You are not in Ferrum WhiteList"
                    : "Вы не в Ferrum WhiteList";

            // ==========================================
            // STATES
            // ==========================================

            case "whitelist_on" -> english
                    ? "Whitelist enabled"
                    : "Белый список включен";

            case "whitelist_off" -> english
                    ? "Whitelist disabled"
                    : "Белый список выключен";

            // ==========================================
            // PLAYERS
            // ==========================================

            case "player_added" -> english
                    ? "Player added to whitelist: "
                    : "Игрок добавлен в белый список: ";

            case "player_exists" -> english
                    ? "Player is already in whitelist: "
                    : "Игрок уже есть в белом списке: ";

            case "player_removed" -> english
                    ? "Player removed from whitelist: "
                    : "Игрок удален из белого списка: ";

            case "player_not_found" -> english
                    ? "Player was not in whitelist: "
                    : "Игрока не было в белом списке: ";

            // Callers follow this with the comma-joined names or with the empty_list text.
            case "players_list" -> english
                    ? "Whitelisted players: "
                    : "Игроки в белом списке: ";

            case "empty_list" -> english
                    ? "empty list"
                    : "пустой список";

            // ==========================================
            // HELP
            // ==========================================

            case "help_title" -> english
                    ? "Ferrum WhiteList commands:"
                    : "Команды Ferrum WhiteList:";

            case "help_help" -> english
                    ? " - show command help"
                    : " - показать помощь по командам";

            case "help_on" -> english
                    ? " - enable whitelist"
                    : " - включить whitelist";

            case "help_off" -> english
                    ? " - disable whitelist"
                    : " - выключить whitelist";

            case "help_add" -> english
                    ? " - add player. Case-sensitive"
                    : " - добавить игрока. С учетом регистра";

            case "help_remove" -> english
                    ? " - remove player. Suggestions available"
                    : " - удалить игрока. Доступны подсказки";

            case "help_list" -> english
                    ? " - show whitelisted players"
                    : " - показать игроков белого списка";

            case "help_lang" -> english
                    ? " - change language: en or ru"
                    : " - сменить язык: en или ru";

            // Shown last in the help; the bypass itself is the operator check in ferrummod.
            case "help_op" -> english
                    ? "OP players bypass whitelist checks."
                    : "OP игроки проходят без проверки whitelist.";

            // ==========================================
            // LANG
            // ==========================================

            case "language_changed_en" -> english
                    ? "Language changed to English"
                    : "Язык изменен на английский";

            case "language_changed_ru" -> english
                    ? "Язык изменен на русский"
                    : "Language changed to Russian";

            // Unknown keys come back unchanged, so a mistyped key shows up as the raw key text in
            // chat instead of failing.
            default -> key;
        };
    }
}

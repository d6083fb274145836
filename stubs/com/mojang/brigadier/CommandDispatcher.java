// Stand-in for Brigadier's CommandDispatcher: keeps the command tree, runs typed commands and lists completions.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

public class CommandDispatcher<S> {
    private final LiteralArgumentBuilder<S> root = new LiteralArgumentBuilder<>("");

    public void register(LiteralArgumentBuilder<S> command) {
        root.then(command);
    }

    public int execute(String input, S source) throws CommandSyntaxException {
        CommandContext<S> context = new CommandContext<>(source);
        String[] words = input.split(" ", -1);
        ArgumentBuilder<S, ?> node = walk(words, words.length, context);

        if (node == null || node.getCommand() == null) {
            throw new CommandSyntaxException("Unknown or incomplete command: " + input);
        }
        return node.getCommand().run(context);
    }

    /**
     * This stub returns Suggestions directly, while Brigadier returns a CompletableFuture of them.
     */
    public Suggestions getCompletionSuggestions(String input, S source) throws CommandSyntaxException {
        CommandContext<S> context = new CommandContext<>(source);
        String[] words = input.split(" ", -1);
        ArgumentBuilder<S, ?> node = walk(words, words.length - 1, context);
        SuggestionsBuilder builder = new SuggestionsBuilder(words[words.length - 1]);

        if (node != null) {
            node.suggestChildren(context, builder);
        }
        return builder.build();
    }

    private ArgumentBuilder<S, ?> walk(String[] words, int count, CommandContext<S> context) {
        ArgumentBuilder<S, ?> node = root;

        for (int i = 0; i < count && node != null; i++) {
            // The first child that accepts the word wins, in the order the children were
            // registered; Brigadier takes a matching literal ahead of any argument node.
            node = node.child(words[i], context);
        }
        return node;
    }
}

// Stand-in for Brigadier's RequiredArgumentBuilder: a node that takes the next word as a named argument.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.SuggestionProvider;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

public class RequiredArgumentBuilder<S, T> extends ArgumentBuilder<S, RequiredArgumentBuilder<S, T>> {
    private final String name;
    private final ArgumentType<T> type;
    private SuggestionProvider<S> provider;

    public RequiredArgumentBuilder(String name, ArgumentType<T> type) {
        this.name = name;
        this.type = type;
    }

    public RequiredArgumentBuilder<S, T> suggests(SuggestionProvider<S> provider) {
        this.provider = provider;
        return this;
    }

    @Override
    protected boolean accepts(String word, CommandContext<S> context) {
        if (word.isEmpty()) {
            return false;
        }
        context.putArgument(name, type.parse(word));
        return true;
    }

    @Override
    protected void suggest(CommandContext<S> context, SuggestionsBuilder builder) throws CommandSyntaxException {
        if (provider != null) {
            // The returned future is ignored and suggestions are read from the shared builder;
            // Brigadier uses the future the provider returns.
            provider.getSuggestions(context, builder);
        }
    }
}

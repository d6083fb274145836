/*
 * Forge entry point that loads the stored whitelist when constructed, registers itself on the
 * Forge event bus, adds the commands when the server asks, and checks each player at login. The
 * login path reloads the file, does nothing more if the whitelist is off, lets operators through,
 * and disconnects anyone not listed by exact name. prefix supplies the chat tag used by the
 * command replies.
 */
package com.example.examplemod;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod(ferrummod.MOD_ID)
public class ferrummod {

    public static final String MOD_ID = "ferrummod";

    public ferrummod() {
        FerrumWhitelistStorage.load();
        MinecraftForge.EVENT_BUS.register(this);
    }

    @SubscribeEvent
    public void onRegisterCommands(RegisterCommandsEvent event) {
        FerrumWhitelistCommands.register(event.getDispatcher());
    }

    @SubscribeEvent
    public void onPlayerLogin(PlayerEvent.PlayerLoggedInEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) {
            return;
        }

        // Reloaded on each login, so edits made to the JSON file while the server runs take effect
        // for the next player.
        FerrumWhitelistStorage.load();

        if (!FerrumWhitelistStorage.isEnabled()) {
            return;
        }

        String playerName = player.getGameProfile().getName();

        System.out.println("[Ferrum WhiteList] Player login: " + playerName);

        // Operators pass without a list lookup, matching the help_op text.
        if (player.getServer() != null && player.getServer().getPlayerList().isOp(player.getGameProfile())) {
            System.out.println("[Ferrum WhiteList] OP bypass: " + playerName);
            return;
        }

        if (!FerrumWhitelistStorage.isAllowed(playerName)) {
            System.out.println("[Ferrum WhiteList] Kicking player: " + playerName);

            // The kick text uses the language stored at the moment of login.
            player.connection.disconnect(
                    Component.literal(FerrumWhitelistLang.get("kick"))
                            .withStyle(ChatFormatting.LIGHT_PURPLE)
            );
        } else {
            System.out.println("[Ferrum WhiteList] Player allowed: " + playerName);
        }
    }

    public static Component prefix() {
        return Component.literal("[Ferrum Whitelist]")
                .withStyle(ChatFormatting.DARK_PURPLE);
    }
}

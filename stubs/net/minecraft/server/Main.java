// Stand-in for the Forge dedicated server and its console: starts the mod, then reads logins and commands from standard input.
package net.minecraft.server;

import com.example.examplemod.ferrummod;
import com.mojang.authlib.GameProfile;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class Main {

    public static void main(String[] args) throws IOException {
        MinecraftServer server = new MinecraftServer();
        new ferrummod();
        CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(dispatcher));
        CommandSourceStack console = new CommandSourceStack(null, 4);
        BufferedReader input = new BufferedReader(new InputStreamReader(System.in));

        for (String line; (line = input.readLine()) != null; ) {
            String[] words = line.split(" ", 3);

            try {
                if (words[0].equals("op") && words.length == 2) {
                    // Opping here only adds the profile to the in-memory set, whereas Minecraft's
                    // op list is also saved to ops.json.
                    server.getPlayerList().op(new GameProfile(words[1]));
                } else if (words[0].equals("join") && words.length == 2) {
                    ServerPlayer player = new ServerPlayer(server, new GameProfile(words[1]));
                    // A join only posts the login event, with no connection behind it, so a kick
                    // just prints a line.
                    MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
                } else if (words[0].equals("as") && words.length == 3) {
                    ServerPlayer player = new ServerPlayer(server, new GameProfile(words[1]));
                    int level = server.getPlayerList().isOp(player.getGameProfile()) ? 4 : 0;
                    dispatcher.execute(words[2], new CommandSourceStack(player, level));
                } else if (words[0].equals("tab") && words.length > 1) {
                    System.out.println(dispatcher.getCompletionSuggestions(line.substring(4), console).list());
                } else {
                    dispatcher.execute(line, console);
                }
            } catch (CommandSyntaxException exception) {
                System.out.println(exception.getMessage());
            }
        }
    }
}

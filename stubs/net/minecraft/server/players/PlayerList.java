// Stand-in for Minecraft's PlayerList: the server's OP list.
package net.minecraft.server.players;

import com.mojang.authlib.GameProfile;

import java.util.HashSet;
import java.util.Set;

public class PlayerList {
    private final Set<GameProfile> ops = new HashSet<>();

    public void op(GameProfile profile) {
        ops.add(profile);
    }

    public boolean isOp(GameProfile profile) {
        return ops.contains(profile);
    }
}

// Stand-in for Minecraft 1.21.1, not the real API: a plain Level is the client's, a ServerLevel the server's.
package net.minecraft.world.level;

import net.minecraft.server.level.ServerLevel;

public class Level {
    public boolean isClientSide() { return !(this instanceof ServerLevel); }
}

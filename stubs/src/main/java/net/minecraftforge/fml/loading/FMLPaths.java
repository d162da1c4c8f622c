// Stand-in for Forge 52, not the real API: the game directory is run/ under the working directory.
package net.minecraftforge.fml.loading;

import java.nio.file.Path;

public enum FMLPaths {
    CONFIGDIR;

    public Path get() { return Path.of("run", "config"); }
}

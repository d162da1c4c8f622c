// Stand-in for Forge 52, not the real API.
package net.minecraftforge.fml.common;

public @interface Mod {
    String value();
}

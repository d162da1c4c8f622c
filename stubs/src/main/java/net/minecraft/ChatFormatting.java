// Stand-in for Minecraft 1.21.1, not the real API.
package net.minecraft;

public enum ChatFormatting { GOLD, GRAY, YELLOW, WHITE }

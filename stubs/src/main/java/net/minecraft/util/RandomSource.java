// Stand-in for Minecraft 1.21.1, not the real API.
package net.minecraft.util;

public class RandomSource extends java.util.Random {}

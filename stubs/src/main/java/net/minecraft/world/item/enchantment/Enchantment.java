// Stand-in for Minecraft 1.21.1, not the real API: an enchantment is known by its registry id alone.
package net.minecraft.world.item.enchantment;

public class Enchantment {}

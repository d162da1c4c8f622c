// Stand-in for Minecraft 1.21.1, not the real API.
package net.minecraft.world.level.storage.loot.parameters;

public final class LootContextParam<T> {}

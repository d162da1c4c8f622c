// Stand-in for Minecraft 1.21.1, not the real API.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public final class Items {
    /**
     * Fetched from the registry, not registered here as the real class does.
     */
    public static final Item AIR = ForgeRegistries.ITEMS.getValue(ResourceLocation.parse("air"));
    public static final Item ENCHANTED_BOOK = ForgeRegistries.ITEMS.getValue(ResourceLocation.parse("enchanted_book"));
}

// Stand-in for Minecraft 1.21.1, not the real API: the creative tabs by key.
package net.minecraft.world.item;

import java.util.List;
import java.util.stream.Stream;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public final class CreativeModeTabs {
    /**
     * Leaves out real tabs such as colored blocks, search and hotbar.
     */
    public static final List<ResourceKey<?>> ALL = Stream.of("building_blocks", "natural_blocks", "functional_blocks",
            "redstone_blocks", "tools_and_utilities", "combat", "food_and_drinks", "ingredients", "spawn_eggs")
            .<ResourceKey<?>>map(id -> new ResourceKey<>(ResourceLocation.parse(id))).toList();
    public static final ResourceKey<?> INGREDIENTS = ALL.get(7);
}

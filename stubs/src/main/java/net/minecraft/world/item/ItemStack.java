// Stand-in for Minecraft 1.21.1, not the real API.
package net.minecraft.world.item;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraftforge.registries.ForgeRegistries;

public class ItemStack {
    private final Item item;
    private int count;
    private final Map<Holder<Enchantment>, Integer> enchantments = new LinkedHashMap<>();

    public ItemStack(Item item) { this(item, 1); }

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    public Item getItem() { return item; }

    public int getCount() { return count; }

    /**
     * Only the count decides; a real stack holding air is also empty.
     */
    public boolean isEmpty() { return count <= 0; }

    public void grow(int amount) { count += amount; }

    public void shrink(int amount) { count -= amount; }

    public ItemStack copy() {
        ItemStack copy = new ItemStack(item, count);
        copy.enchantments.putAll(enchantments);
        return copy;
    }

    /** The item's registry id: the stand-in has no language files. */
    public Component getHoverName() { return Component.literal(String.valueOf(ForgeRegistries.ITEMS.getKey(item))); }

    /**
     * Overwrites any earlier level; the real method keeps the higher one.
     */
    public void enchant(Holder<Enchantment> enchantment, int level) { enchantments.put(enchantment, level); }

    public Map<Holder<Enchantment>, Integer> getEnchantments() { return enchantments; }

    @Override
    public String toString() { return count + "x " + getHoverName().getString() + (enchantments.isEmpty() ? "" : " " + enchantments); }
}

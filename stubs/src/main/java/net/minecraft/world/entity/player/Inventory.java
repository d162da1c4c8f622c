// Stand-in for Minecraft 1.21.1, not the real API: 36 slots, null where empty.
package net.minecraft.world.entity.player;

import net.minecraft.world.item.ItemStack;

public class Inventory {
    public final ItemStack[] items = new ItemStack[36];
    public int selected;

    /** Tops up stacks of the same item, then fills empty slots; says whether all of the stack went in. */
    public boolean add(ItemStack stack) {
        for (boolean intoEmpty : new boolean[] {false, true}) {
            for (int i = 0; i < items.length && !stack.isEmpty(); i++) {
                if (intoEmpty && (items[i] == null || items[i].isEmpty())) {
                    items[i] = stack.copy();
                    items[i].shrink(stack.getCount());
                }
                ItemStack slot = items[i];
                // Stacks match by item and enchantments only; the real inventory compares all
                // components.
                if (slot != null && slot.getItem() == stack.getItem() && slot.getEnchantments().equals(stack.getEnchantments())) {
                    int moved = Math.min(stack.getCount(), stack.getItem().getDefaultMaxStackSize() - slot.getCount());
                    slot.grow(moved);
                    stack.shrink(moved);
                }
            }
        }
        return stack.isEmpty();
    }
}

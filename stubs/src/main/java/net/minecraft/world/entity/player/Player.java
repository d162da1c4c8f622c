// Stand-in for Minecraft 1.21.1, not the real API: a player in survival or creative mode whose hand is the selected inventory slot.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Player extends Entity {
    public final List<String> messages = new ArrayList<>();
    private final Inventory inventory = new Inventory();
    private final boolean creative;

    public Player(Level level, boolean creative) {
        super(null, level);
        this.creative = creative;
    }

    public ItemStack getItemInHand(InteractionHand hand) { return inventory.items[inventory.selected]; }

    public void sendSystemMessage(Component message) {
        System.out.println(message.getString());
        messages.add(message.getString());
    }

    public Inventory getInventory() { return inventory; }

    /**
     * Only records the stack, where the real player creates an item entity; on a plain Level the
     * cast throws ClassCastException.
     */
    public void drop(ItemStack stack, boolean includeThrowerName) { ((ServerLevel) level).itemsOnGround.add(stack); }

    public boolean isCreative() { return creative; }
}

/*
 * Opens a loot bag on right-click. On the server it rolls a list of stacks from LootContentConfig,
 * gives each one to the player, lists them in chat and plays a bundle sound. It may also spawn a
 * silverfish at the player and then uses up one bag. On the client nothing changes except the
 * success result returned at the end.
 */
package com.example.betterloot.item;

import com.example.betterloot.config.Config;
import com.example.betterloot.config.LootContentConfig;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Silverfish;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class LootBagItem extends Item {
    public LootBagItem(Properties props) { super(props); }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);

        // All loot, messages, spawning and bag use happen only on the server; the client skips to
        // the final return.
        if (!level.isClientSide() && level instanceof ServerLevel serverLevel) {
            List<ItemStack> drops = LootContentConfig.generate(serverLevel.registryAccess(), serverLevel.getRandom());

            // An empty roll sends no message and plays no sound, but the silverfish roll and the
            // loss of the bag below still happen.
            if (!drops.isEmpty()) {
                player.sendSystemMessage(
                        Component.literal("You opened a loot bag!").withStyle(ChatFormatting.GOLD)
                );

                for (ItemStack drop : drops) {
                    // Copy before inserting, since adding to the inventory may empty the stack
                    ItemStack displayStack = drop.copy();
                    // When the stack does not fully fit, add returns false and whatever is left in
                    // drop is dropped at the player instead.
                    if (!player.getInventory().add(drop)) {
                        player.drop(drop, false);
                    }

                    // The count comes from the copy because drop may have shrunk; a 5x stack with
                    // room for only 3 still reads "5x".
                    Component dropMessage = Component.literal("- ")
                            .withStyle(ChatFormatting.GRAY)
                            .append(Component.literal(displayStack.getCount() + "x ").withStyle(ChatFormatting.YELLOW))
                            .append(displayStack.getHoverName().copy().withStyle(ChatFormatting.WHITE));

                    player.sendSystemMessage(dropMessage);
                }

                serverLevel.playSound(
                        null,
                        player.getX(),
                        player.getY(),
                        player.getZ(),
                        SoundEvents.BUNDLE_DROP_CONTENTS,
                        SoundSource.PLAYERS,
                        1.0F,
                        1.2F
                );
            }

            // nextDouble is in [0,1), so a chance of 0 never spawns a silverfish and 1 always
            // does.
            if (serverLevel.getRandom().nextDouble() < Config.silverfishChance) {
                Silverfish silverfish = EntityType.SILVERFISH.create(serverLevel);
                if (silverfish != null) {
                    // Places it at the player's position with a random yaw from 0 to 360 degrees
                    // and level pitch.
                    silverfish.moveTo(player.getX(), player.getY(), player.getZ(), serverLevel.getRandom().nextFloat() * 360f, 0f);
                    serverLevel.addFreshEntity(silverfish);
                }
            }

            // Runs after the roll, so even an empty roll costs a bag; creative players keep
            // theirs.
            if (!player.isCreative()) stack.shrink(1);
        }

        return InteractionResultHolder.sidedSuccess(stack, level.isClientSide());
    }
}

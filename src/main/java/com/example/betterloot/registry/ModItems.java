/*
 * Declares the mod's item deferred register and its single loot bag entry. AddLootBagModifier
 * reads LOOT_BAG when it adds a bag to loot.
 */
package com.example.betterloot.registry;

import com.example.betterloot.BetterLoot;
import com.example.betterloot.item.LootBagItem;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModItems {
    public static final DeferredRegister<Item> ITEMS =
            DeferredRegister.create(ForgeRegistries.ITEMS, BetterLoot.MOD_ID);

    /**
     * Stacks to 1, so each bag takes its own slot and shrink(1) in LootBagItem.use removes it.
     */
    public static final RegistryObject<Item> LOOT_BAG =
            ITEMS.register("loot_bag", () -> new LootBagItem(new Item.Properties().stacksTo(1).rarity(Rarity.UNCOMMON)));
}

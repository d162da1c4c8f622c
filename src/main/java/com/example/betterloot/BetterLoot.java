/*
 * Wires the mod together when the loader constructs it: both JSON config files are read, or
 * written with defaults, then the item register and the loot-modifier codec register are attached
 * to the mod event bus, and a listener adds the loot bag to the ingredients creative tab.
 */
package com.example.betterloot;

import com.example.betterloot.config.Config;
import com.example.betterloot.config.LootContentConfig;
import com.example.betterloot.loot.AddLootBagModifier;
import com.example.betterloot.registry.ModItems;
import com.mojang.serialization.MapCodec;

import net.minecraft.world.item.CreativeModeTabs;
import net.minecraftforge.common.loot.IGlobalLootModifier;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

@Mod(BetterLoot.MOD_ID)
public class BetterLoot {
    public static final String MOD_ID = "betterloot";

    /**
     * Registering the codec under add_loot_bag lets global loot modifier JSON name
     * AddLootBagModifier in this mod's namespace.
     */
    public static final DeferredRegister<MapCodec<? extends IGlobalLootModifier>> LOOT_MODIFIER_SERIALIZERS =
            DeferredRegister.create(ForgeRegistries.Keys.GLOBAL_LOOT_MODIFIER_SERIALIZERS, MOD_ID);
    public static final RegistryObject<MapCodec<? extends IGlobalLootModifier>> ADD_LOOT_BAG_CODEC =
            LOOT_MODIFIER_SERIALIZERS.register("add_loot_bag", () -> AddLootBagModifier.CODEC);

    public BetterLoot() {
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        // Both configs are read here, before anything is registered, so their static fields are
        // filled before any loot can be rolled.
        Config.load();
        LootContentConfig.loadOrCreate();
        ModItems.ITEMS.register(modBus);
        LOOT_MODIFIER_SERIALIZERS.register(modBus);
        modBus.addListener(this::addToTabs);
    }

    private void addToTabs(BuildCreativeModeTabContentsEvent e) {
        // Only the ingredients tab receives the bag; every other tab build passes through
        // unchanged.
        if (e.getTabKey() == CreativeModeTabs.INGREDIENTS) e.accept(ModItems.LOOT_BAG.get());
    }
}

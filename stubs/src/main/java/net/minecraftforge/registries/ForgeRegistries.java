// Stand-in for Forge 52, not the real API: the registries, holding the vanilla content that the mod's defaults name.
package net.minecraftforge.registries;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.item.Item;
import net.minecraftforge.common.loot.IGlobalLootModifier;

public final class ForgeRegistries {
    public static final Registry<Item> ITEMS = new Registry<>();
    public static final Registry<EntityType<?>> ENTITY_TYPES = new Registry<>();
    public static final Registry<MapCodec<? extends IGlobalLootModifier>> GLOBAL_LOOT_MODIFIER_SERIALIZERS = new Registry<>();
    static final RegistryAccess REGISTRIES = new RegistryAccess().with(Keys.GLOBAL_LOOT_MODIFIER_SERIALIZERS, GLOBAL_LOOT_MODIFIER_SERIALIZERS);

    public static final class Keys {
        public static final ResourceKey<Registry<MapCodec<? extends IGlobalLootModifier>>> GLOBAL_LOOT_MODIFIER_SERIALIZERS =
                new ResourceKey<>(ResourceLocation.parse("forge:global_loot_modifier_serializers"));
    }

    static {
        // Only these vanilla items exist here, each with nothing but a fixed stack size, though
        // the game registers every item.
        String unstackable = "mushroom_stew spyglass fishing_rod flint_and_steel saddle shears iron_axe iron_sword iron_pickaxe"
                + " iron_shovel bow crossbow leather_boots leather_leggings leather_chestplate leather_helmet totem_of_undying enchanted_book";
        String stackable = "stick string coal charcoal flint leather feather bone gunpowder sugar_cane glass_bottle arrow bowl clay_ball"
                + " paper cobblestone oak_log birch_log acacia_log spruce_log white_wool bamboo wheat_seeds beetroot_seeds pumpkin_seeds"
                + " melon_seeds bread melon pumpkin apple wheat sweet_berries glow_berries beetroot carrot potato cookie rotten_flesh"
                + " iron_ingot gold_ingot copper_ingot iron_nugget gold_nugget raw_iron raw_gold raw_copper lapis_lazuli slime_ball"
                + " phantom_membrane redstone amethyst_shard emerald diamond experience_bottle golden_apple book clock compass map"
                + " name_tag honeycomb lead prismarine_crystals nautilus_shell cooked_rabbit cooked_mutton cooked_chicken"
                + " cooked_porkchop cooked_beef raw_iron_block raw_gold_block raw_copper_block redstone_block";
        for (String id : unstackable.split(" ")) item(id, 1);
        for (String id : stackable.split(" ")) item(id, 64);
        item("ender_pearl", 16);
        item("air", 64);
        ENTITY_TYPES.register(ResourceLocation.parse("silverfish"), EntityType.SILVERFISH);
        // These mobs are plain living entities here, not the game's own mob classes.
        for (String id : new String[] {"zombie", "skeleton", "creeper", "spider", "slime"})
            ENTITY_TYPES.register(ResourceLocation.parse(id), new EntityType<LivingEntity>(LivingEntity::new, MobCategory.MONSTER));
        ENTITY_TYPES.register(ResourceLocation.parse("cow"), new EntityType<LivingEntity>(LivingEntity::new, MobCategory.CREATURE));
    }

    private static void item(String id, int maxStackSize) {
        ITEMS.register(ResourceLocation.parse(id), new Item(new Item.Properties().stacksTo(maxStackSize)));
    }
}

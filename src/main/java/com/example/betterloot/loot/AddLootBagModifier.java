/*
 * A global loot modifier that may add one loot bag to the loot of a living entity. An optional
 * "entities" list decides which types qualify. When the list is empty, any MONSTER-category type
 * not in Config.excludedEntityIds qualifies. A qualifying entity then gets a bag with probability
 * Config.bagDropChance.
 */
package com.example.betterloot.loot;

import com.example.betterloot.config.Config;
import com.example.betterloot.registry.ModItems;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.minecraftforge.common.loot.IGlobalLootModifier;
import net.minecraftforge.common.loot.LootModifier;
import net.minecraftforge.registries.ForgeRegistries;

public class AddLootBagModifier extends LootModifier {
    /**
     * Decodes the usual loot conditions plus an optional "entities" list of registry ids; a
     * missing field becomes an empty list, which selects the monster rule.
     */
    public static final MapCodec<AddLootBagModifier> CODEC = RecordCodecBuilder.mapCodec(inst -> codecStart(inst)
            .and(ResourceLocation.CODEC.listOf()
                    .optionalFieldOf("entities", List.of())
                    .forGetter(m -> m.entityIds))
            .apply(inst, AddLootBagModifier::new));

    @Override
    public MapCodec<? extends IGlobalLootModifier> codec() {
        return CODEC;
    }

    private final List<ResourceLocation> entityIds;
    // Resolved lazily from entityIds on first use
    private Set<EntityType<?>> cachedAllow = null;

    public AddLootBagModifier(LootItemCondition[] conditions, List<ResourceLocation> entityIds) {
        super(conditions);
        // A null list is treated as empty, so it falls back to the monster rule.
        this.entityIds = entityIds == null ? List.of() : entityIds;
    }

    @Override
    protected ObjectArrayList<ItemStack> doApply(ObjectArrayList<ItemStack> generatedLoot, LootContext ctx) {
        Entity e = ctx.getParamOrNull(LootContextParams.THIS_ENTITY);
        // Loot rolled without a living THIS_ENTITY, such as block or chest loot, passes through
        // unchanged.
        if (!(e instanceof LivingEntity living)) return generatedLoot;

        if (!entityIds.isEmpty()) {
            // Built once per modifier instance on first use. Ids not in the entity registry are
            // skipped without error, so a list of only unknown ids matches nothing.
            if (cachedAllow == null) {
                cachedAllow = entityIds.stream()
                        .filter(ForgeRegistries.ENTITY_TYPES::containsKey)
                        .map(ForgeRegistries.ENTITY_TYPES::getValue)
                        .filter(Objects::nonNull)
                        .collect(Collectors.toSet());
            }
            if (!cachedAllow.contains(living.getType())) return generatedLoot;
        } else {
            // Without an explicit list, any monster not excluded in the config qualifies
            if (living.getType().getCategory() != MobCategory.MONSTER) return generatedLoot;
            var key = ForgeRegistries.ENTITY_TYPES.getKey(living.getType());
            // A type with no registry key cannot be excluded and still qualifies.
            if (key != null && Config.excludedEntityIds.contains(key)) return generatedLoot;
        }

        // nextFloat is in [0,1); with a chance of 0.1, about one qualifying roll in ten gets a
        // bag.
        if (ctx.getRandom().nextFloat() < Config.bagDropChance) {
            // At most one bag is added per call, alongside the loot already generated.
            generatedLoot.add(new ItemStack(ModItems.LOOT_BAG.get()));
        }
        return generatedLoot;
    }
}

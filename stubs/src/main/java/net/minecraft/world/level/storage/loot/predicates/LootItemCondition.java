// Stand-in for Minecraft 1.21.1, not the real API: it knows no condition type, so any condition in JSON is refused.
package net.minecraft.world.level.storage.loot.predicates;

import com.mojang.serialization.Codec;

import java.util.function.Predicate;

import net.minecraft.world.level.storage.loot.LootContext;

public interface LootItemCondition extends Predicate<LootContext> {
    Codec<LootItemCondition> CODEC = json -> {
        throw new IllegalArgumentException("Unknown loot condition (this stand-in knows no condition type): " + json);
    };
}

// Stand-in for Minecraft 1.21.1, not the real API.
package net.minecraft.world.entity;

import java.util.function.BiFunction;

import net.minecraft.world.entity.monster.Silverfish;
import net.minecraft.world.level.Level;

public class EntityType<T extends Entity> {
    public static final EntityType<Silverfish> SILVERFISH = new EntityType<>(Silverfish::new, MobCategory.MONSTER);

    private final BiFunction<EntityType<T>, Level, T> factory;
    private final MobCategory category;

    public EntityType(BiFunction<EntityType<T>, Level, T> factory, MobCategory category) {
        this.factory = factory;
        this.category = category;
    }

    /**
     * Always builds an entity; the real method returns null for a type disabled in that level.
     */
    public T create(Level level) { return factory.apply(this, level); }

    public MobCategory getCategory() { return category; }
}

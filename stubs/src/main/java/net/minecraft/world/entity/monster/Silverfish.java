// Stand-in for Minecraft 1.21.1, not the real API.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class Silverfish extends LivingEntity {
    public Silverfish(EntityType<? extends Silverfish> type, Level level) { super(type, level); }
}

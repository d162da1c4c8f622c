// Stand-in for Minecraft 1.21.1, not the real API: keeps what happens in it where a host can read it.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
    public final List<Entity> entities = new ArrayList<>();
    public final List<ItemStack> itemsOnGround = new ArrayList<>();
    public final List<ResourceLocation> soundsPlayed = new ArrayList<>();
    private final RandomSource random = new RandomSource();
    private final RegistryAccess registryAccess;

    public ServerLevel(Registry<Enchantment> enchantments) {
        registryAccess = new RegistryAccess().with(Registries.ENCHANTMENT, enchantments);
    }

    /** A level whose enchantment registry holds a few vanilla enchantments. */
    public ServerLevel() {
        this(new Registry<>());
        for (String id : new String[] {"sharpness", "protection", "efficiency", "unbreaking", "mending"})
            registryAccess.registryOrThrow(Registries.ENCHANTMENT).register(ResourceLocation.parse(id), new Enchantment());
    }

    public RegistryAccess registryAccess() { return registryAccess; }

    public RandomSource getRandom() { return random; }

    /**
     * Only the sound id is kept; the real level sends the sound to nearby players.
     */
    public void playSound(Player player, double x, double y, double z, ResourceLocation sound, SoundSource source, float volume, float pitch) {
        soundsPlayed.add(sound);
    }

    /**
     * Every entity is accepted; the real level can refuse one, such as one with a duplicate UUID.
     */
    public boolean addFreshEntity(Entity entity) { return entities.add(entity); }
}

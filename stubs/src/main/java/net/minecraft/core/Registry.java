// Stand-in for Minecraft 1.21.1, not the real API: entries by id in registration order, also serving as Forge's registries.
package net.minecraft.core;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.stream.Stream;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.IForgeRegistry;

public class Registry<T> implements IForgeRegistry<T> {
    private final Map<ResourceLocation, Holder.Reference<T>> entries = new LinkedHashMap<>();

    public T register(ResourceLocation id, T value) {
        entries.put(id, new Holder.Reference<>(id, value));
        return value;
    }

    public T getValue(ResourceLocation id) {
        Holder.Reference<T> holder = entries.get(id);
        // An unknown id gives null even where Forge's defaulted registries, such as items, return
        // their default entry.
        return holder == null ? null : holder.value();
    }

    public boolean containsKey(ResourceLocation id) { return entries.containsKey(id); }

    public ResourceLocation getKey(T value) {
        return holders().filter(h -> h.value() == value).map(Holder.Reference::key).findFirst().orElse(null);
    }

    public Stream<Holder.Reference<T>> holders() { return entries.values().stream(); }
}

// Stand-in for Forge 52's loot modifier loader, not the real API: reads the global loot modifiers from the classpath's data/.
package net.minecraftforge.common.loot;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.serialization.MapCodec;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public final class LootModifierManager {
    /**
     * Reads once from the classpath, not from data packs on each reload, and ignores the replace
     * flag that Forge uses to merge entries across packs.
     */
    public static List<IGlobalLootModifier> load() {
        List<IGlobalLootModifier> modifiers = new ArrayList<>();
        for (JsonElement entry : read("forge:global_loot_modifiers").getAsJsonArray("entries")) {
            JsonObject json = read(entry.getAsString());
            String type = json.get("type").getAsString();
            MapCodec<? extends IGlobalLootModifier> codec = Objects.requireNonNull(
                    ForgeRegistries.GLOBAL_LOOT_MODIFIER_SERIALIZERS.getValue(ResourceLocation.parse(type)), () -> "Unknown loot modifier type: " + type);
            modifiers.add(codec.decode(json));
        }
        return modifiers;
    }

    private static JsonObject read(String id) {
        ResourceLocation location = ResourceLocation.parse(id);
        String path = "/data/" + location.namespace() + "/loot_modifiers/" + location.path() + ".json";
        try (InputStream in = Objects.requireNonNull(LootModifierManager.class.getResourceAsStream(path), () -> "Missing " + path)) {
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}

/*
 * Keeps the mob-drop settings in a pretty-printed JSON file in the loader's config directory and
 * exposes them as static fields. load either seeds a default exclusion list and writes the file,
 * or reads it through the private FileModel shape, then rebuilds excludedEntityIds from the string
 * list; save writes the current bag chance and exclusion list back.
 */
package com.example.betterloot.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.fml.loading.FMLPaths;

public final class Config {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final Path PATH = FMLPaths.CONFIGDIR.get().resolve("betterloot.json");

    public static double bagDropChance = 0.10;
    public static double silverfishChance = 0.005;
    public static List<String> excludeEntities = new ArrayList<>();

    public static Set<ResourceLocation> excludedEntityIds = new HashSet<>();

    /**
     * Failures are swallowed, so on an IOException or unreadable JSON the fields keep whatever
     * values they held before the call.
     */
    public static void load() {
        try {
            // On first run only the exclusion list gets defaults; bagDropChance keeps its current
            // value, 0.10 unless set earlier, and that is what save writes.
            if (Files.notExists(PATH)) {
                excludeEntities = List.of(
                        "minecraft:endermite",
                        "minecraft:guardian",
                        "minecraft:elder_guardian",
                        "minecraft:silverfish",
                        "minecraft:ghast",
                        "minecraft:slime",
                        "minecraft:magma_cube",
                        "minecraft:phantom",
                        "minecraft:shulker",
                        "minecraft:vex"
                );
                save();
            } else {
                try (BufferedReader r = Files.newBufferedReader(PATH)) {
                    FileModel src = GSON.fromJson(r, FileModel.class);
                    if (src != null) {
                        bagDropChance   = src.bagDropChance;
                        // An explicit null list in the file becomes an empty one, so no entity is
                        // excluded; the bag chance is taken as written, with no range check.
                        excludeEntities = (src.excludeEntities != null) ? src.excludeEntities : List.of();
                    }
                }
            }
            // The parsed set is rebuilt from the string list on every load, so the two stay in
            // step. A malformed id is skipped.
            excludedEntityIds.clear();
            for (String id : excludeEntities) {
                ResourceLocation rl = ResourceLocation.tryParse(id);
                if (rl != null) excludedEntityIds.add(rl);
            }
        } catch (IOException | RuntimeException ignored) {}
    }

    /**
     * Writes only bagDropChance and excludeEntities, and an IOException is swallowed without any
     * report.
     */
    public static void save() {
        try {
            Files.createDirectories(PATH.getParent());
            FileModel model = new FileModel(bagDropChance, excludeEntities);
            try (BufferedWriter w = Files.newBufferedWriter(PATH)) {
                GSON.toJson(model, w);
            }
        } catch (IOException ignored) {}
    }

    /**
     * Mirrors the file layout. Gson builds it through the no-arg constructor, so a key absent from
     * the JSON keeps its initializer, e.g. a file holding only excludeEntities still yields a
     * chance of 0.10.
     */
    private static final class FileModel {
        double bagDropChance = 0.10;
        List<String> excludeEntities = List.of();
        FileModel() {}
        FileModel(double chance, List<String> excludes) {
            this.bagDropChance = chance;
            this.excludeEntities = excludes;
        }
    }
}

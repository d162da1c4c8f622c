/*
 * Holds the loot-bag contents: three weighted item pools (common, uncommon, rare) and how many
 * times each is rolled, read from a pretty-printed JSON file or, when that file is absent, written
 * there from the built-in defaults. loadOrCreate replaces the static DATA, and generate reads DATA
 * on each call: a fixed number of common and uncommon rolls plus one chance-gated rare roll, each
 * resolved by rollOne into a stack or nothing. An entry with an enchant block turns into an
 * enchanted book carrying one random enchantment from the world's registry.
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
import java.util.List;
import java.util.Optional;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraftforge.fml.loading.FMLPaths;
import net.minecraftforge.registries.ForgeRegistries;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public final class LootContentConfig {
    private static final Logger LOGGER = LogManager.getLogger("SimpleLootBag");
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final Path PATH = FMLPaths.CONFIGDIR.get().resolve("betterloot_loot.json");

    /**
     * Shared by every generate call and replaced wholesale by loadOrCreate; it starts as the
     * defaults so generate works even before a load.
     */
    public static Data DATA = defaults();

    public static void loadOrCreate() {
        // Resetting first means an unreadable file leaves the defaults in place rather than
        // whatever an earlier load had set.
        DATA = defaults();
        try {
            if (Files.notExists(PATH)) {
                // With no file, the defaults are written out so there is something to edit, and
                // DATA stays the defaults.
                save();
                LOGGER.info("[SimpleLootBag] Created loot config at {}", PATH);
                return;
            }
            try (BufferedReader r = Files.newBufferedReader(PATH)) {
                Data d = GSON.fromJson(r, Data.class);
                // An empty file parses to null and keeps the defaults. Gson creates each object
                // through its no-arg constructor, so keys left out of the file keep the field
                // initializers, e.g. an entry with only an id gets weight 10 and a count of 1.
                if (d != null) DATA = d;
            }
            LOGGER.info("[SimpleLootBag] Loaded loot config from {}", PATH);
        } catch (Exception e) {
            // Any failure, malformed JSON included, is logged and not rethrown, so mod
            // construction carries on with the defaults.
            LOGGER.error("[SimpleLootBag] Failed to load loot config {}: {}", PATH, e.toString());
        }
    }

    public static void save() {
        try {
            Files.createDirectories(PATH.getParent());
            try (BufferedWriter w = Files.newBufferedWriter(PATH)) {
                GSON.toJson(DATA, w);
            }
        } catch (IOException e) {
            LOGGER.error("[SimpleLootBag] Failed to save loot config {}: {}", PATH, e.toString());
        }
    }

    /**
     * A bag holds between zero and common + uncommon + 1 stacks; with the default rolls of 2, 1
     * and 0.30 that is up to four, the fourth appearing in about three bags in ten.
     */
    public static List<ItemStack> generate(RegistryAccess access, RandomSource rand) {
        List<ItemStack> out = new ArrayList<>();

        // Negative roll counts act as zero and the rare chance is clamped into [0, 1], so a chance
        // of 1.5 behaves as 1 and always rolls, since nextDouble stays below 1.
        int cCommon = Math.max(0, DATA.rolls.common);
        int cUncommon = Math.max(0, DATA.rolls.uncommon);
        double rareChance = clamp01(DATA.rolls.rareChance);

        for (int i = 0; i < cCommon; i++) {
            rollOne(access, DATA.common, rand).ifPresent(out::add);
        }
        for (int i = 0; i < cUncommon; i++) {
            rollOne(access, DATA.uncommon, rand).ifPresent(out::add);
        }
        // When the chance is zero the draw is skipped, so no value is taken from rand.
        if (rareChance > 0 && rand.nextDouble() < rareChance) {
            rollOne(access, DATA.rare, rand).ifPresent(out::add);
        }

        return out;
    }

    /**
     * Returns empty for a null or empty pool, for a pool whose weights are all zero or negative,
     * and for an entry naming an unknown item; otherwise the result is the chosen item in a random
     * count, or an enchanted book.
     */
    private static Optional<ItemStack> rollOne(RegistryAccess access, List<Entry> pool, RandomSource rand) {
        if (pool == null || pool.isEmpty()) return Optional.empty();
        // Negative weights count as zero here and in the walk below, so such entries are never
        // picked.
        int total = pool.stream().mapToInt(e -> Math.max(0, e.weight)).sum();
        if (total <= 0) return Optional.empty();
        // Weighted pick: walk the pool until the cumulative weight exceeds r.
        int r = rand.nextInt(total);
        int acc = 0;
        Entry pick = null;
        for (Entry e : pool) {
            int w = Math.max(0, e.weight);
            acc += w;
            if (r < acc) { pick = e; break; }
        }
        if (pick == null) return Optional.empty();

        // A null or malformed id, and one that is well-formed but unknown (the registry gives air),
        // take the warning path below.
        ResourceLocation itemId = pick.id == null ? null : ResourceLocation.tryParse(pick.id);
        Item item = itemId == null ? null : ForgeRegistries.ITEMS.getValue(itemId);
        if (item == null || item == Items.AIR) { LOGGER.warn("[SimpleLootBag] Unknown item id in loot config: {}", pick.id); return Optional.empty(); }

        // The count is uniform over [min, max] inclusive after forcing min to at least 1 and max
        // to at least min, then capped at the item's default stack size: stick 6 to 32 gives 6 +
        // nextInt(27), and a range of 10 to 30 on an item stacking to 16 lands on 16 for every
        // draw of 16 or more.
        int min = Math.max(1, pick.min);
        int max = Math.max(min, pick.max);
        int count = Math.min(item.getDefaultMaxStackSize(), min + rand.nextInt(max - min + 1));
        ItemStack stack = new ItemStack(item, count);

        // With an enchant block the rolled item and count are dropped in favour of one enchanted
        // book; the level is uniform over [minLevel, maxLevel] after the same clamping, so the
        // default 1 to 3 gives 1 + nextInt(3).
        if (pick.enchant != null) {
            int minL = Math.max(1, pick.enchant.minLevel);
            int maxL = Math.max(minL, pick.enchant.maxLevel);
            int lvl = minL + rand.nextInt(maxL - minL + 1);
            Registry<Enchantment> reg = access.registryOrThrow(Registries.ENCHANTMENT);
            List<Holder.Reference<Enchantment>> all = reg.holders().toList();
            // The enchantment is drawn uniformly from every entry in the world's enchantment
            // registry; if that registry is empty the plain rolled stack is returned instead.
            if (!all.isEmpty()) {
                Holder<Enchantment> chosen = all.get(rand.nextInt(all.size()));
                ItemStack book = new ItemStack(Items.ENCHANTED_BOOK);
                book.enchant(chosen, lvl);
                stack = book;
            }
        }

        return Optional.of(stack);
    }

    private static double clamp01(double v) {
        return Math.max(0.0, Math.min(1.0, v));
    }

    /**
     * Root of the JSON file; each pool's weights are relative only to the other entries in the
     * same list.
     */
    public static final class Data {
        public Rolls rolls = new Rolls();
        public List<Entry> common = new ArrayList<>();
        public List<Entry> uncommon = new ArrayList<>();
        public List<Entry> rare = new ArrayList<>();
    }
    /**
     * Per-bag roll plan read by generate: common and uncommon are fixed roll counts, and
     * rareChance gates a single rare roll.
     */
    public static final class Rolls {
        public int common = 2;
        public int uncommon = 1;
        public double rareChance = 0.30;
    }
    /**
     * One pool entry; min and max bound the stack count, and a non-null enchant turns the result
     * into an enchanted book.
     */
    public static final class Entry {
        public String id = "minecraft:stick";
        public int weight = 10;
        public int min = 1;
        public int max = 1;
        public Enchant enchant = null;
    }
    /**
     * Inclusive level range for the one enchantment placed on the book.
     */
    public static final class Enchant {
        public int minLevel = 1;
        public int maxLevel = 3;
        public boolean treasure = true;
    }

    /**
     * Built-in contents, used for the initial DATA, before each load, and as the file written on
     * first run. The uncommon weights total 350, so diamond at weight 5 comes up once in 70
     * uncommon rolls; the rare weights total 188, making a totem 8/188 of a rare roll, about 1.3%
     * of bags at the 0.30 rare chance.
     */
    private static Data defaults() {
        Data d = new Data();

        d.rolls.common = 2;
        d.rolls.uncommon = 1;
        d.rolls.rareChance = 0.30;

        d.common.add(entry("minecraft:stick", 8, 6, 32));
        d.common.add(entry("minecraft:string", 10, 2, 12));
        d.common.add(entry("minecraft:coal", 10, 4, 8));
        d.common.add(entry("minecraft:charcoal", 10, 4, 8));
        d.common.add(entry("minecraft:flint", 10, 4, 8));

        d.common.add(entry("minecraft:leather", 10, 2, 6));
        d.common.add(entry("minecraft:feather", 10, 4, 10));
        d.common.add(entry("minecraft:bone", 10, 4, 8));
        d.common.add(entry("minecraft:gunpowder", 10, 2, 8));
        d.common.add(entry("minecraft:sugar_cane", 10, 2, 8));
        d.common.add(entry("minecraft:glass_bottle", 10, 1, 2));
        d.common.add(entry("minecraft:arrow", 10, 4, 16));
        d.common.add(entry("minecraft:bowl", 10, 1, 1));

        d.common.add(entry("minecraft:clay_ball", 10, 2, 8));
        d.common.add(entry("minecraft:paper", 10, 2, 10));

        d.common.add(entry("minecraft:cobblestone", 6, 6, 16));
        d.common.add(entry("minecraft:oak_log", 6, 6, 12));
        d.common.add(entry("minecraft:birch_log", 6, 6, 12));
        d.common.add(entry("minecraft:acacia_log", 6, 6, 12));
        d.common.add(entry("minecraft:spruce_log", 6, 6, 12));
        d.common.add(entry("minecraft:white_wool", 10, 4, 12));
        d.common.add(entry("minecraft:bamboo", 10, 4, 12));

        d.common.add(entry("minecraft:wheat_seeds", 10, 2, 6));
        d.common.add(entry("minecraft:beetroot_seeds", 10, 2, 6));
        d.common.add(entry("minecraft:pumpkin_seeds", 10, 1, 4));
        d.common.add(entry("minecraft:melon_seeds", 10, 1, 4));
        d.common.add(entry("minecraft:bread", 10, 1, 4));

        d.common.add(entry("minecraft:melon", 10, 1, 1));
        d.common.add(entry("minecraft:pumpkin", 10, 1, 1));
        d.common.add(entry("minecraft:apple", 10, 1, 6));

        d.common.add(entry("minecraft:wheat", 10, 3, 12));
        d.common.add(entry("minecraft:sweet_berries", 10, 2, 6));
        d.common.add(entry("minecraft:glow_berries", 10, 2, 6));
        d.common.add(entry("minecraft:beetroot", 10, 1, 6));
        d.common.add(entry("minecraft:carrot", 10, 1, 6));
        d.common.add(entry("minecraft:potato", 10, 1, 6));

        d.common.add(entry("minecraft:cookie", 10, 1, 3));
        d.common.add(entry("minecraft:mushroom_stew", 10, 1, 1));

        d.common.add(entry("minecraft:rotten_flesh", 10, 1, 6));

        d.uncommon.add(entry("minecraft:iron_ingot", 10, 1, 3));
        d.uncommon.add(entry("minecraft:gold_ingot", 10, 1, 2));
        d.uncommon.add(entry("minecraft:copper_ingot", 10, 1, 4));
        d.uncommon.add(entry("minecraft:iron_nugget", 10, 9, 18));
        d.uncommon.add(entry("minecraft:gold_nugget", 10, 9, 18));
        d.uncommon.add(entry("minecraft:copper_nugget", 10, 9, 18));
        d.uncommon.add(entry("minecraft:raw_iron", 10, 2, 4));
        d.uncommon.add(entry("minecraft:raw_gold", 10, 1, 2));
        d.uncommon.add(entry("minecraft:raw_copper", 10, 2, 6));

        d.uncommon.add(entry("minecraft:lapis_lazuli", 10, 2, 4));
        d.uncommon.add(entry("minecraft:slime_ball", 10, 1, 4));
        d.uncommon.add(entry("minecraft:phantom_membrane", 10, 1, 4));
        d.uncommon.add(entry("minecraft:redstone", 10, 1, 6));
        d.uncommon.add(entry("minecraft:amethyst_shard", 10, 1, 3));
        d.uncommon.add(entry("minecraft:emerald", 5, 1, 2));
        d.uncommon.add(entry("minecraft:diamond", 5, 1, 1));

        d.uncommon.add(entry("minecraft:experience_bottle", 10, 1, 4));
        d.uncommon.add(entry("minecraft:golden_apple", 10, 1, 2));
        d.uncommon.add(entry("minecraft:book", 10, 1, 8));
        d.uncommon.add(entry("minecraft:clock", 10, 1, 1));
        d.uncommon.add(entry("minecraft:spyglass", 10, 1, 1));
        d.uncommon.add(entry("minecraft:compass", 10, 1, 1));
        d.uncommon.add(entry("minecraft:fishing_rod", 10, 1, 1));
        d.uncommon.add(entry("minecraft:map", 10, 1, 1));
        d.uncommon.add(entry("minecraft:name_tag", 10, 1, 2));
        d.uncommon.add(entry("minecraft:flint_and_steel", 10, 1, 1));
        d.uncommon.add(entry("minecraft:honeycomb", 10, 1, 4));
        d.uncommon.add(entry("minecraft:saddle", 10, 1, 1));
        d.uncommon.add(entry("minecraft:shears", 10, 1, 1));
        d.uncommon.add(entry("minecraft:lead", 10, 1, 2));

        d.uncommon.add(entry("minecraft:iron_axe", 10, 1, 1));
        d.uncommon.add(entry("minecraft:iron_sword", 10, 1, 1));
        d.uncommon.add(entry("minecraft:iron_pickaxe", 10, 1, 1));
        d.uncommon.add(entry("minecraft:iron_shovel", 10, 1, 1));
        d.uncommon.add(entry("minecraft:bow", 10, 1, 1));
        d.uncommon.add(entry("minecraft:crossbow", 10, 1, 1));

        d.rare.add(entry("minecraft:diamond", 10, 1, 2));
        d.rare.add(entry("minecraft:emerald", 10, 1, 2));
        d.rare.add(entry("minecraft:prismarine_crystals", 10, 1, 4));
        d.rare.add(entry("minecraft:nautilus_shell", 10, 1, 1));
        d.rare.add(entry("minecraft:golden_apple", 10, 1, 2));

        d.rare.add(entry("minecraft:cooked_rabbit", 10, 1, 2));
        d.rare.add(entry("minecraft:cooked_mutton", 10, 1, 2));
        d.rare.add(entry("minecraft:cooked_chicken", 10, 1, 2));
        d.rare.add(entry("minecraft:cooked_porkchop", 10, 1, 2));
        d.rare.add(entry("minecraft:cooked_beef", 10, 1, 2));

        d.rare.add(entry("minecraft:ender_pearl", 10, 1, 2));

        d.rare.add(entry("minecraft:leather_boots", 5, 1, 1));
        d.rare.add(entry("minecraft:leather_leggings", 5, 1, 1));
        d.rare.add(entry("minecraft:leather_chestplate", 5, 1, 1));
        d.rare.add(entry("minecraft:leather_helmet", 5, 1, 1));

        d.rare.add(entry("minecraft:totem_of_undying", 8, 1, 1));

        d.rare.add(entry("minecraft:raw_iron_block", 10, 1, 1));
        d.rare.add(entry("minecraft:raw_gold_block", 10, 1, 1));
        d.rare.add(entry("minecraft:raw_copper_block", 10, 1, 1));
        d.rare.add(entry("minecraft:redstone_block", 10, 1, 1));

        // rollOne replaces this entry's item and count with a newly enchanted book, so only its
        // weight and level range shape the result.
        Entry enchantedBook = entry("minecraft:enchanted_book", 10, 1, 1);
        Enchant ench = new Enchant();
        ench.minLevel = 1;
        ench.maxLevel = 3;
        ench.treasure = true;
        enchantedBook.enchant = ench;
        d.rare.add(enchantedBook);

        return d;
    }

    private static Entry entry(String id, int w, int min, int max) {
        Entry e = new Entry();
        e.id = id; e.weight = w; e.min = min; e.max = max;
        return e;
    }
}

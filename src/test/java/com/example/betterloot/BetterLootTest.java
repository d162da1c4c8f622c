package com.example.betterloot;

import static org.junit.jupiter.api.Assertions.*;

import com.example.betterloot.config.Config;
import com.example.betterloot.config.LootContentConfig;
import com.example.betterloot.item.LootBagItem;
import com.example.betterloot.loot.AddLootBagModifier;
import com.example.betterloot.registry.ModItems;
import com.google.gson.JsonParser;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.monster.Silverfish;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraftforge.common.loot.IGlobalLootModifier;
import net.minecraftforge.common.loot.LootModifierManager;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLPaths;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegisterEvent;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class BetterLootTest {
    static final IEventBus MOD_BUS = FMLJavaModLoadingContext.get().getModEventBus();
    static final Path GENERAL = FMLPaths.CONFIGDIR.get().resolve("betterloot.json");
    static final Path LOOT = FMLPaths.CONFIGDIR.get().resolve("betterloot_loot.json");
    /**
     * Captured in loadMod right after construction, because later tests delete and rewrite both
     * files and would hide what the constructor wrote.
     */
    static boolean configsWritten;

    @BeforeAll
    static void loadMod() throws IOException {
        Files.deleteIfExists(GENERAL);
        Files.deleteIfExists(LOOT);
        new BetterLoot();
        configsWritten = Files.exists(GENERAL) && Files.exists(LOOT);
        // Posted once for the class; later tests rely on the bag item and codec it registers.
        MOD_BUS.post(new RegisterEvent());
    }

    @Test
    void loadingTheModRegistersTheBagAndItsModifierInIngredientsOnly() {
        assertInstanceOf(LootBagItem.class, ForgeRegistries.ITEMS.getValue(ResourceLocation.parse("betterloot:loot_bag")));
        assertSame(AddLootBagModifier.CODEC, ForgeRegistries.GLOBAL_LOOT_MODIFIER_SERIALIZERS.getValue(ResourceLocation.parse("betterloot:add_loot_bag")));
        for (ResourceKey<?> tab : CreativeModeTabs.ALL) {
            BuildCreativeModeTabContentsEvent event = new BuildCreativeModeTabContentsEvent(tab);
            MOD_BUS.post(event);
            // Only the ingredients tab may receive the bag; every other tab must get nothing from
            // the mod.
            assertEquals(tab == CreativeModeTabs.INGREDIENTS ? List.of(ModItems.LOOT_BAG.get()) : List.of(), event.items);
        }
        assertTrue(configsWritten);
    }

    @Test
    void generalConfigWritesDefaultsThenReadsChanceAndExclusions() throws IOException {
        // Without a file, load writes defaults that name minecraft:slime and exclude
        // minecraft:silverfish.
        Files.delete(GENERAL);
        Config.load();
        assertTrue(Files.readString(GENERAL).contains("minecraft:slime"));
        assertTrue(Config.excludedEntityIds.contains(ResourceLocation.parse("minecraft:silverfish")));

        // The file written next says 1, yet 0.25 must survive, so load leaves silverfishChance
        // alone.
        Config.silverfishChance = 0.25;
        Files.writeString(GENERAL, "{\"bagDropChance\": 0.5, \"excludeEntities\": [\"minecraft:zombie\"], \"silverfishChance\": 1}");
        Config.load();
        assertEquals(0.5, Config.bagDropChance);
        assertEquals(Set.of(ResourceLocation.parse("minecraft:zombie")), Config.excludedEntityIds);
        assertEquals(0.25, Config.silverfishChance);

        // A missing key and an explicit null both give an empty set, not the default exclusions.
        for (String noExclusions : List.of("{}", "{\"excludeEntities\": null}")) {
            Files.writeString(GENERAL, noExclusions);
            Config.load();
            assertEquals(Set.of(), Config.excludedEntityIds);
        }
        // The capitals in Minecraft:Zombie fail ResourceLocation's character check, so only slime
        // is kept; the text that is not JSON then keeps that set instead of restoring the
        // defaults, which include silverfish.
        Set<ResourceLocation> onlySlime = Set.of(ResourceLocation.parse("minecraft:slime"));
        for (String badEdit : List.of("{\"excludeEntities\": [\"Minecraft:Zombie\", \"minecraft:slime\"]}", "{not json")) {
            Files.writeString(GENERAL, badEdit);
            Config.load();
            assertEquals(onlySlime, Config.excludedEntityIds);
        }
    }

    @Test
    void lootConfigWritesDefaultsAndGenerateFollowsTheEditedFile() throws IOException {
        Files.delete(LOOT);
        // With the file deleted, loadOrCreate writes a default loot file that lists
        // minecraft:cooked_beef.
        LootContentConfig.loadOrCreate();
        assertTrue(Files.readString(LOOT).contains("minecraft:cooked_beef"));

        Files.writeString(LOOT, """
                {"rolls": {"common": 2, "uncommon": 1, "rareChance": 1},
                 "common": [{"id": "minecraft:stick", "weight": 0}, {"id": "minecraft:bone", "weight": -5},
                            {"id": "minecraft:ender_pearl", "min": 20, "max": 30}],
                 "uncommon": [{"id": "minecraft:copper_nugget"}],
                 "rare": [{"id": "minecraft:cooked_beef", "min": 2, "max": 4}]}""");
        LootContentConfig.loadOrCreate();
        ServerLevel level = new ServerLevel();
        // Twenty random draws must all match: weights 0 and -5 leave ender pearls as the only
        // common pick, each stack comes out as 16 though the entry asks for 20 to 30, the uncommon
        // roll adds nothing, and rareChance 1 always adds 2 to 4 cooked beef.
        for (int i = 0; i < 20; i++) {
            String drops = LootContentConfig.generate(level.registryAccess(), level.getRandom()).toString();
            assertTrue(drops.matches("\\[16x minecraft:ender_pearl, 16x minecraft:ender_pearl, [234]x minecraft:cooked_beef]"), drops);
        }

        // Either broken file sets rareChance to 0.30, not the 1 last read, unlike the general
        // config, which keeps its last good exclusions.
        for (String broken : List.of("null", "{not json")) {
            Files.writeString(LOOT, broken);
            LootContentConfig.loadOrCreate();
            assertEquals(0.30, LootContentConfig.DATA.rolls.rareChance);
        }
    }

    @Test
    void monstersGetABagFromTheModifierInTheModsData() throws IOException {
        IGlobalLootModifier modifier = LootModifierManager.load().get(0);
        // Chance 1 makes each outcome certain; slime is excluded.
        Files.writeString(GENERAL, "{\"bagDropChance\": 1, \"excludeEntities\": [\"minecraft:slime\"]}");
        Config.load();
        assertEquals("[1x betterloot:loot_bag]", kill(modifier, "minecraft:zombie"));
        // A null id builds a context without an entity, which must give an empty list rather than
        // fail.
        for (String noBag : new String[] {"minecraft:slime", "minecraft:cow", null}) assertEquals("[]", kill(modifier, noBag));

        // Its own entities list bags the listed cow but not the unlisted zombie, and the
        // unregistered id in it does not stop decoding.
        IGlobalLootModifier listed = AddLootBagModifier.CODEC.decode(JsonParser.parseString(
                "{\"conditions\": [], \"entities\": [\"minecraft:cow\", \"minecraft:unknown\"]}").getAsJsonObject());
        assertEquals("[1x betterloot:loot_bag]", kill(listed, "minecraft:cow"));
        assertEquals("[]", kill(listed, "minecraft:zombie"));

        Files.writeString(GENERAL, "{\"bagDropChance\": 0}");
        Config.load();
        assertEquals("[]", kill(modifier, "minecraft:zombie"));
    }

    @Test
    void openingABagGivesTheRollAndUsesUpTheBag() throws IOException {
        // One common roll of exactly three bones and nothing else, so every opened bag gives 3x
        // minecraft:bone.
        Files.writeString(LOOT, "{\"rolls\": {\"common\": 1, \"uncommon\": 0, \"rareChance\": 0}, \"common\": [{\"id\": \"minecraft:bone\", \"min\": 3, \"max\": 3}]}");
        LootContentConfig.loadOrCreate();
        Config.silverfishChance = 1;
        ServerLevel level = new ServerLevel();
        Player player = new Player(level, false);
        player.moveTo(1, 2, 3, 0, 0);
        // The bones landing in slot 1, not slot 0, show the loot is added before the bag in slot 0
        // is used up.
        assertTrue(openBag(level, player).isEmpty());
        assertEquals(List.of("You opened a loot bag!", "- 3x minecraft:bone"), player.messages);
        assertEquals("3x minecraft:bone", player.getInventory().items[1].toString());
        assertEquals(List.of(SoundEvents.BUNDLE_DROP_CONTENTS), level.soundsPlayed);
        Silverfish silverfish = (Silverfish) level.entities.get(0);
        assertEquals(List.of(1.0, 2.0, 3.0), List.of(silverfish.getX(), silverfish.getY(), silverfish.getZ()));

        Item saddle = ForgeRegistries.ITEMS.getValue(ResourceLocation.parse("saddle"));
        // Saddles in slots 1 to 35 and the new bag in slot 0 leave no room, so the bones go to the
        // ground.
        for (int i = 1; i < 36; i++) player.getInventory().items[i] = new ItemStack(saddle);
        openBag(level, player);
        assertEquals("[3x minecraft:bone]", level.itemsOnGround.toString());

        assertEquals(1, openBag(level, new Player(level, true)).getCount());
        // A plain Level is not a ServerLevel: the bag stays and no message is sent.
        Level clientLevel = new Level();
        Player client = new Player(clientLevel, false);
        assertEquals(1, openBag(clientLevel, client).getCount());
        assertEquals(List.of(), client.messages);

        Files.writeString(LOOT, "{\"rolls\": {\"common\": 1, \"uncommon\": 0, \"rareChance\": 0}, \"common\": [{\"id\": \"minecraft:bone\", \"enchant\": {\"minLevel\": 2, \"maxLevel\": 3}}]}");
        LootContentConfig.loadOrCreate();
        String book = LootContentConfig.generate(level.registryAccess(), level.getRandom()).toString();
        // The enchant entry turns the bone into an enchanted book with one enchantment from the
        // level's registry at level 2 or 3.
        assertTrue(book.matches("\\[1x minecraft:enchanted_book \\{minecraft:\\w+=[23]}]"), book);
        // With no enchantments registered, the plain bone comes back.
        ServerLevel noEnchantments = new ServerLevel(new Registry<>());
        assertEquals("[1x minecraft:bone]", LootContentConfig.generate(noEnchantments.registryAccess(), noEnchantments.getRandom()).toString());
    }

    /**
     * Applies one modifier to an empty drop list in a fresh level; a null id leaves THIS_ENTITY
     * out of the context.
     */
    private static String kill(IGlobalLootModifier modifier, String entityId) {
        ServerLevel level = new ServerLevel();
        LootContext context = new LootContext(entityId == null ? Map.of()
                : Map.of(LootContextParams.THIS_ENTITY, ForgeRegistries.ENTITY_TYPES.getValue(ResourceLocation.parse(entityId)).create(level)), level.getRandom());
        return modifier.apply(new ObjectArrayList<>(), context).toString();
    }

    /**
     * Puts a new bag in slot 0, which is the player's default selected slot and so its main hand,
     * then returns that same stack so callers can read its count.
     */
    private static ItemStack openBag(Level level, Player player) {
        ItemStack bag = new ItemStack(ModItems.LOOT_BAG.get());
        player.getInventory().items[0] = bag;
        bag.getItem().use(level, player, InteractionHand.MAIN_HAND);
        return bag;
    }
}

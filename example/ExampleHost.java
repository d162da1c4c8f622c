// Example host: does Forge's part to start the mod on the stand-in in stubs/, then kills the entities named as arguments.
import com.example.betterloot.BetterLoot;
import com.example.betterloot.item.LootBagItem;
import com.example.betterloot.registry.ModItems;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraftforge.common.loot.IGlobalLootModifier;
import net.minecraftforge.common.loot.LootModifierManager;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegisterEvent;

/**
 * Runs the mod's startup by hand, then simulates kills: each kill's drops come only from the
 * loaded global loot modifiers and go into one shared player's inventory, where any loot bag found
 * is used at once.
 */
public class ExampleHost {
    public static void main(String[] args) {
        System.setProperty("org.apache.logging.log4j.level", "INFO");
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        // Built before any event is posted, so whatever its constructor sets up is in place when
        // RegisterEvent and the tab events reach the bus.
        new BetterLoot();
        // The registry lookups printed next find the bag and its codec only after this post.
        modBus.post(new RegisterEvent());
        System.out.println("Registered item " + ForgeRegistries.ITEMS.getKey(ModItems.LOOT_BAG.get())
                + " and loot modifier serializer " + ForgeRegistries.GLOBAL_LOOT_MODIFIER_SERIALIZERS.getKey(BetterLoot.ADD_LOOT_BAG_CODEC.get()));
        for (ResourceKey<?> tab : CreativeModeTabs.ALL) {
            BuildCreativeModeTabContentsEvent event = new BuildCreativeModeTabContentsEvent(tab);
            modBus.post(event);
            // Each tab gets a fresh event, so its items list holds only what listeners added for
            // that tab.
            System.out.println("Creative tab " + tab.location() + " took " + event.items.stream().map(ForgeRegistries.ITEMS::getKey).toList());
        }
        List<IGlobalLootModifier> modifiers = LootModifierManager.load();

        ServerLevel level = new ServerLevel();
        Player player = new Player(level, false);
        Inventory inventory = player.getInventory();
        for (String id : args) {
            // An id without a colon gets the minecraft namespace, so zombie works as well as
            // minecraft:zombie; an unregistered id stops the run with a NullPointerException
            // naming it.
            Entity entity = Objects.requireNonNull(ForgeRegistries.ENTITY_TYPES.getValue(ResourceLocation.parse(id)), "Unknown entity " + id).create(level);
            LootContext context = new LootContext(Map.of(LootContextParams.THIS_ENTITY, entity), level.getRandom());
            ObjectArrayList<ItemStack> drops = new ObjectArrayList<>();
            // The drop list starts empty and each modifier gets the previous one's output, so only
            // what the modifiers add is printed.
            for (IGlobalLootModifier modifier : modifiers) drops = modifier.apply(drops, context);
            System.out.println("Killed " + id + ", drops: " + drops);
            for (ItemStack drop : drops) inventory.add(drop);
            // Moves the selected slot over all 36 slots because getItemInHand reads the selected
            // slot; loot a bag adds to a later slot is still reached in the same pass.
            for (inventory.selected = 0; inventory.selected < inventory.items.length; inventory.selected++) {
                ItemStack held = player.getItemInHand(InteractionHand.MAIN_HAND);
                // Empty slots are null in this inventory, so the null test must come before
                // isEmpty.
                if (held != null && !held.isEmpty() && held.getItem() instanceof LootBagItem bag) bag.use(level, player, InteractionHand.MAIN_HAND);
            }
        }
        System.out.println("Inventory: " + Arrays.stream(inventory.items).filter(s -> s != null && !s.isEmpty()).toList());
        // Player.drop adds stacks to this list; the test shows loot that finds no inventory room
        // landing here.
        System.out.println("On the ground: " + level.itemsOnGround);
        System.out.println("Entities spawned: " + level.entities.stream().map(e -> ForgeRegistries.ENTITY_TYPES.getKey(e.getType())).toList());
    }
}

package teltario.nut.platform;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.RegisterEvent;

/** Queues registrations and submits them during NeoForge's RegisterEvent. */
public final class TeltarioRegistries {
  private record Entry<T>(Registry<T> registry, ResourceLocation id, T value) {
    void register(RegisterEvent event) {
      // The supplier returns the instance made at queue time, and the event registers it only under
      // the matching registry.
      event.register(registry.key(), id, () -> value);
    }
  }

  private static final List<Entry<?>> ENTRIES = new ArrayList<>();

  /** Queues one registration. */
  public static <T, V extends T> V add(Registry<T> registry, ResourceLocation id, V value) {
    // Returns the same instance, so callers can keep a direct reference before registration
    // happens.
    ENTRIES.add(new Entry<>(registry, id, value));
    return value;
  }

  /** Queues one registration. */
  public static <T, V extends T> V add(Registry<T> registry, ResourceKey<T> key, V value) {
    return add(registry, key.location(), value);
  }

  /** Queues a value and returns a deferred holder for it. */
  public static <T> Holder<T> holder(Registry<T> registry, ResourceLocation id, T value) {
    add(registry, id, value);
    // The holder is looked up by id and stays unbound until the queued entry has been registered.
    return DeferredHolder.create(registry.key(), id);
  }

  /** Queues an item and its BlockItem/block lookup mapping. */
  public static Item item(ResourceKey<Item> key, Item item) {
    if (item instanceof BlockItem blockItem) {
      // The block-to-item mapping is written straight away rather than at registration, so
      // block-to-item lookups find this item.
      blockItem.registerBlocks(Item.BY_BLOCK, item);
    }
    return add(BuiltInRegistries.ITEM, key, item);
  }

  public static void register(RegisterEvent event) {
    // Replays every queued entry on each RegisterEvent, in queue order. Entries queued after an
    // event has passed are never submitted for that registry.
    ENTRIES.forEach(entry -> entry.register(event));
  }

  private TeltarioRegistries() {
  }
}

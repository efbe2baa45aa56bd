// NeoForge stand-in.
package net.neoforged.neoforge.registries;

import java.util.function.Supplier;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public record DeferredHolder<R, T extends R>(ResourceKey<? extends Registry<R>> registryKey, ResourceLocation id)
    implements Holder<R>, Supplier<T> {
  public static <R, T extends R> DeferredHolder<R, T> create(ResourceKey<? extends Registry<R>> registryKey,
      ResourceLocation id) {
    return new DeferredHolder<>(registryKey, id);
  }
  public T get() {
    // Reads the id from the stub registry's map on every call, rather than binding once.
    T value = (T) Registry.REGISTRIES.get(registryKey).entries.get(id);
    if (value == null) { throw new IllegalStateException("Unbound: " + id); }
    return value;
  }
  public R value() { return get(); }
}

// Minecraft stand-in.
package net.minecraft.core;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

/**
 * Files itself in REGISTRIES when built; Minecraft's Registry is an interface.
 */
public class Registry<T> {
  public static final Map<ResourceKey<?>, Registry<?>> REGISTRIES = new HashMap<>();
  public final Map<ResourceLocation, T> entries = new LinkedHashMap<>();
  private final ResourceKey<? extends Registry<T>> key;
  public Registry(String namespace, String path) {
    key = ResourceKey.createRegistryKey(ResourceLocation.fromNamespaceAndPath(namespace, path));
    REGISTRIES.put(key, this);
  }
  public ResourceKey<? extends Registry<T>> key() { return key; }
}

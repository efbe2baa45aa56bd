// Minecraft stand-in.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;

public class CompoundTag implements Tag {
  /**
   * Holds only ints; Minecraft's tag holds any tag type.
   */
  private final Map<String, Integer> values = new HashMap<>();
  public void putInt(String key, int value) { values.put(key, value); }
  public int getInt(String key) { return values.getOrDefault(key, 0); }
  public CompoundTag copy() { return new CompoundTag().merge(this); }
  public CompoundTag merge(CompoundTag other) { values.putAll(other.values); return this; }
}

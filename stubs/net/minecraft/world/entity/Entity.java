// Minecraft stand-in.
package net.minecraft.world.entity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.HolderLookup;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.attachment.AttachmentType;

public class Entity {
  private static final HolderLookup.Provider REGISTRIES = new HolderLookup.Provider() {};
  private final Map<AttachmentType<?>, Object> data = new HashMap<>();
  private final Level level;
  public Entity(Level level) { this.level = level; }
  public Level level() { return level; }
  /**
   * One shared empty provider; Minecraft's comes from the entity's level.
   */
  public HolderLookup.Provider registryAccess() { return REGISTRIES; }
  public <T> T getData(AttachmentType<T> type) {
    return (T) data.computeIfAbsent(type, key -> type.defaultValue().get());
  }
}

// Minecraft stand-in.
package net.minecraft.world.level;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

/**
 * Concrete, with no arguments, here; Minecraft's Level is abstract.
 */
public class Level implements LevelAccessor {
  public static final ResourceKey<Level> OVERWORLD = dimension("overworld");
  public static final ResourceKey<Level> NETHER = dimension("the_nether");
  public static final ResourceKey<Level> END = dimension("the_end");
  private static ResourceKey<Level> dimension(String path) {
    return new ResourceKey<>(ResourceLocation.fromNamespaceAndPath("minecraft", "dimension"),
        ResourceLocation.fromNamespaceAndPath("minecraft", path));
  }
}

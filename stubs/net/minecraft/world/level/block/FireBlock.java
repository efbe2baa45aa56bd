// Minecraft stand-in.
package net.minecraft.world.level.block;

import java.util.HashMap;
import java.util.Map;

public class FireBlock extends Block {
  private final Map<Block, Integer> igniteOdds = new HashMap<>();
  private final Map<Block, Integer> burnOdds = new HashMap<>();
  public void setFlammable(Block block, int encouragement, int flammability) {
    igniteOdds.put(block, encouragement);
    burnOdds.put(block, flammability);
  }
  /**
   * Takes a Block; Minecraft's odds lookups take a BlockState.
   */
  public int getIgniteOdds(Block block) { return igniteOdds.getOrDefault(block, 0); }
  public int getBurnOdds(Block block) { return burnOdds.getOrDefault(block, 0); }
}

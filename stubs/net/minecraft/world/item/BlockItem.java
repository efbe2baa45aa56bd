// Minecraft stand-in.
package net.minecraft.world.item;

import java.util.Map;

import net.minecraft.world.level.block.Block;

public class BlockItem extends Item {
  private final Block block;
  /**
   * No Item.Properties argument, unlike Minecraft's constructor.
   */
  public BlockItem(Block block) { this.block = block; }
  public void registerBlocks(Map<Block, Item> blockToItemMap, Item item) { blockToItemMap.put(block, item); }
}

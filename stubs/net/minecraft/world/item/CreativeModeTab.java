// Minecraft stand-in.
package net.minecraft.world.item;

public class CreativeModeTab {
  public interface Output {
    /**
     * The only method here; Minecraft's Output also takes a tab visibility.
     */
    void accept(ItemStack stack);
  }
}

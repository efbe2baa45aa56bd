// Minecraft stand-in.
package net.minecraft.world.item.crafting;

public interface RecipeType<T extends Recipe<?>> {
  /**
   * Anonymous instances here; Minecraft registers each type under an id.
   */
  RecipeType<Recipe<?>> CRAFTING = new RecipeType<>() {};
  RecipeType<Recipe<?>> SMELTING = new RecipeType<>() {};
}

// Create stand-in.
package com.simibubi.create;

import net.minecraft.world.item.crafting.RecipeHolder;

public class AllRecipeTypes {
  /**
   * Always false here; Create's method decides from the recipe.
   */
  public static boolean shouldIgnoreInAutomation(RecipeHolder<?> recipe) { return false; }
}

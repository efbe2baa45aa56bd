// Minecraft stand-in.
package net.minecraft.commands;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;

public class Commands {
  /**
   * Only DEDICATED here; Minecraft also has ALL and INTEGRATED.
   */
  public enum CommandSelection {
    DEDICATED
  }
  public static LiteralArgumentBuilder<CommandSourceStack> literal(String name) {
    return LiteralArgumentBuilder.literal(name);
  }
}

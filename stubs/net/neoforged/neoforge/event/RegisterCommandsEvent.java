// NeoForge stand-in.
package net.neoforged.neoforge.event;

import com.mojang.brigadier.CommandDispatcher;

import net.minecraft.commands.CommandBuildContext;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.neoforged.bus.api.Event;

public class RegisterCommandsEvent extends Event {
  private final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
  private final CommandBuildContext context = new CommandBuildContext();
  private final Commands.CommandSelection environment;
  /**
   * Makes its own dispatcher and context; NeoForge's event is handed the server's.
   */
  public RegisterCommandsEvent(Commands.CommandSelection environment) { this.environment = environment; }
  public CommandDispatcher<CommandSourceStack> getDispatcher() { return dispatcher; }
  public Commands.CommandSelection getCommandSelection() { return environment; }
  public CommandBuildContext getBuildContext() { return context; }
}

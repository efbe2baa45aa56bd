// Minecraft stand-in.
package net.minecraft.server.level;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
  public final MinecraftServer server;
  /**
   * Set at construction here; Minecraft assigns it when the player logs in.
   */
  public ServerGamePacketListenerImpl connection = new ServerGamePacketListenerImpl();
  public ServerPlayer(ServerLevel level) { super(level); server = level.getServer(); }
}

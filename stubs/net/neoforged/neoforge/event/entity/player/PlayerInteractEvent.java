// NeoForge stand-in.
package net.neoforged.neoforge.event.entity.player;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.neoforged.bus.api.ICancellableEvent;

public abstract class PlayerInteractEvent extends PlayerEvent implements ICancellableEvent {
  private final InteractionHand hand;
  private InteractionResult cancellationResult = InteractionResult.PASS;
  /**
   * Takes no block position or face, so NeoForge's getPos and getFace have no counterpart here.
   */
  protected PlayerInteractEvent(Player player, InteractionHand hand) { super(player); this.hand = hand; }
  public InteractionHand getHand() { return hand; }
  public Level getLevel() { return getEntity().level(); }
  public InteractionResult getCancellationResult() { return cancellationResult; }
  public void setCancellationResult(InteractionResult result) { cancellationResult = result; }
  public static class RightClickItem extends PlayerInteractEvent {
    public RightClickItem(Player player, InteractionHand hand) { super(player, hand); }
  }
  public static class RightClickBlock extends PlayerInteractEvent {
    private final BlockHitResult hitVec;
    public RightClickBlock(Player player, InteractionHand hand, BlockHitResult hitVec) {
      super(player, hand);
      this.hitVec = hitVec;
    }
    public BlockHitResult getHitVec() { return hitVec; }
  }
}

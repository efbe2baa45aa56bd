package teltario.nut.client;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.ItemTooltipEvent;

/** Small client-only event adapter. */
public final class TeltarioClientEvents {
  /** Adds one tooltip fragment to an item stack. */
  @FunctionalInterface
  public interface Tooltip {
    /** Appends dynamic tooltip content for one stack. */
    void append(ItemStack stack, Item.TooltipContext context, TooltipFlag flags, List<Component> tooltip);
  }

  /** Registers a tooltip callback with NeoForge's event bus. */
  public static void tooltip(Tooltip tooltip) {
    // Each call adds a separate listener, so registering the same callback twice appends its lines
    // twice. The list passed on is the event's own tooltip, so appends show directly.
    NeoForge.EVENT_BUS.addListener((ItemTooltipEvent event) -> tooltip.append(
        event.getItemStack(), event.getContext(), event.getFlags(), event.getToolTip()
    ));
  }

  private TeltarioClientEvents() {
  }
}

package teltario.nut.platform;

import teltario.nut.component.TeltarioNutEntityComponents;

import com.mojang.brigadier.CommandDispatcher;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

import net.minecraft.commands.CommandBuildContext;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.FireBlock;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.event.entity.EntityJoinLevelEvent;
import net.neoforged.neoforge.event.entity.player.AttackEntityEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.event.furnace.FurnaceFuelBurnTimeEvent;
import net.neoforged.neoforge.event.level.LevelEvent;
import net.neoforged.neoforge.event.server.ServerStartedEvent;
import net.neoforged.neoforge.event.server.ServerStartingEvent;
import net.neoforged.neoforge.event.server.ServerStoppedEvent;
import net.neoforged.neoforge.event.tick.LevelTickEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

/** NeoForge event and setup indirection shared by all gameplay code. */
public final class TeltarioPlatform {
  /** Runs at the end of each server tick. */
  public static void onServerTick(Consumer<MinecraftServer> tick) {
    // Post runs after the tick's work. Use onServerTickStart for work that must come before it.
    NeoForge.EVENT_BUS.addListener((ServerTickEvent.Post event) -> tick.accept(event.getServer()));
  }

  /** Runs at the start of each server tick. */
  public static void onServerTickStart(Consumer<MinecraftServer> tick) {
    NeoForge.EVENT_BUS.addListener((ServerTickEvent.Pre event) -> tick.accept(event.getServer()));
  }

  /** Runs at the end of each loaded world tick. */
  public static void onWorldTick(Consumer<ServerLevel> tick) {
    NeoForge.EVENT_BUS.addListener((LevelTickEvent.Post event) -> {
      // The tick event also fires for client levels. This check keeps callbacks to server levels
      // only.
      if (event.getLevel() instanceof ServerLevel level) {
        tick.accept(level);
      }
    });
  }

  /** Runs when the integrated or dedicated server begins initialization. */
  public static void onServerStarting(Consumer<MinecraftServer> callback) {
    NeoForge.EVENT_BUS.addListener((ServerStartingEvent event) -> callback.accept(event.getServer()));
  }

  /** Runs after the server is fully initialized. */
  public static void onServerStarted(Consumer<MinecraftServer> callback) {
    NeoForge.EVENT_BUS.addListener((ServerStartedEvent event) -> callback.accept(event.getServer()));
  }

  /** Runs when the server has fully stopped. */
  public static void onServerStopped(Consumer<MinecraftServer> callback) {
    NeoForge.EVENT_BUS.addListener((ServerStoppedEvent event) -> callback.accept(event.getServer()));
  }

  /** Runs when a server level is loaded. */
  public static void onWorldLoad(BiConsumer<MinecraftServer, ServerLevel> callback) {
    NeoForge.EVENT_BUS.addListener((LevelEvent.Load event) -> {
      // Load also fires for client levels, so only server levels reach the callback.
      if (event.getLevel() instanceof ServerLevel level) {
        callback.accept(level.getServer(), level);
      }
    });
  }

  /** Runs when a server player logs in. */
  public static void onJoin(Join join) {
    NeoForge.EVENT_BUS.addListener((PlayerEvent.PlayerLoggedInEvent event) -> {
      if (event.getEntity() instanceof ServerPlayer player) {
        // The sender slot is always null here, so callers must not rely on it.
        join.accept(player.connection, null, player.server);
      }
    });
  }

  /** Runs when an entity is added to a server level. */
  public static void onEntityLoad(BiConsumer<Entity, ServerLevel> callback) {
    NeoForge.EVENT_BUS.addListener((EntityJoinLevelEvent event) -> {
      if (event.getLevel() instanceof ServerLevel level) {
        callback.accept(event.getEntity(), level);
      }
    });
  }

  /** Runs when a server player respawns. */
  public static void onRespawn(Respawn respawn) {
    NeoForge.EVENT_BUS.addListener((PlayerEvent.PlayerRespawnEvent event) -> {
      if (event.getEntity() instanceof ServerPlayer player) {
        // The event carries only the new player, so both slots get the same instance. Pre-respawn
        // state is carried over by the Clone listener in initialize instead.
        respawn.accept(player, player, event.isEndConquered());
      }
    });
  }

  /** Runs after a player has changed dimension. */
  public static void onDimensionChange(Dimensions callback) {
    NeoForge.EVENT_BUS.addListener((PlayerEvent.PlayerChangedDimensionEvent event) -> {
      if (event.getEntity() instanceof ServerPlayer player) {
        // getLevel returns null for a key the server has no level for, so from or to may be null.
        callback.accept(player, player.server.getLevel(event.getFrom()), player.server.getLevel(event.getTo()));
      }
    });
  }

  /** Runs before a player attacks an entity. */
  public static void onAttack(Attack callback) {
    NeoForge.EVENT_BUS.addListener((AttackEntityEvent event) -> {
      // The hand is always MAIN_HAND and the hit result is always null, since the attack event
      // carries neither. Only FAIL cancels; SUCCESS and every other result let the attack
      // continue.
      if (callback.accept(event.getEntity(), event.getEntity().level(), InteractionHand.MAIN_HAND, event.getTarget(), null)
          == InteractionResult.FAIL) {
        event.setCanceled(true);
      }
    });
  }

  /** Runs before a player uses an item in midair. */
  public static void onUseItem(UseItem callback) {
    NeoForge.EVENT_BUS.addListener((PlayerInteractEvent.RightClickItem event) -> {
      // Only the holder's result is used; the stack it holds is ignored.
      InteractionResultHolder<ItemStack> result = callback.accept(event.getEntity(), event.getLevel(), event.getHand());
      // Any result other than PASS stops further handling and reports that result.
      if (result.getResult() != InteractionResult.PASS) {
        event.setCanceled(true);
        event.setCancellationResult(result.getResult());
      }
    });
  }

  /** Runs before a player uses an item on a block. */
  public static void onUseBlock(UseBlock callback) {
    NeoForge.EVENT_BUS.addListener((PlayerInteractEvent.RightClickBlock event) -> {
      InteractionResult result =
          callback.accept(event.getEntity(), event.getLevel(), event.getHand(), event.getHitVec());
      // Same rule as item use: any result other than PASS cancels the click and reports that
      // result.
      if (result != InteractionResult.PASS) {
        event.setCanceled(true);
        event.setCancellationResult(result);
      }
    });
  }

  /** Runs after vanilla has created the command dispatcher. */
  public static void onCommands(CommandsCallback callback) {
    NeoForge.EVENT_BUS.addListener((RegisterCommandsEvent event) -> callback.accept(
        event.getDispatcher(), event.getBuildContext(), event.getCommandSelection()
    ));
  }

  /**
   * Holds one contributor list per tab, kept in registration order. It is filled during setup and
   * read when tab contents are built.
   */
  private static final Map<ResourceKey<CreativeModeTab>, List<Consumer<CreativeModeTab.Output>>> CREATIVE =
      new HashMap<>();

  /** Adds a creative tab contributor. */
  public static void creative(ResourceKey<CreativeModeTab> tab,
      Consumer<CreativeModeTab.Output> output) {
    CREATIVE.computeIfAbsent(tab, key -> new ArrayList<>()).add(output);
  }

  public static void creativeContents(BuildCreativeModeTabContentsEvent event) {
    // A tab with no contributors gets an empty list and nothing is added. The event itself serves
    // as the Output.
    CREATIVE.getOrDefault(event.getTabKey(), List.of()).forEach(output -> output.accept(event));
  }

  /**
   * Keyed by item instance rather than equals, since each item is a single registered object.
   */
  private static final Map<Item, Integer> FUELS = new IdentityHashMap<>();

  /** Registers a furnace burn time in ticks for an item. */
  public static void fuel(Item item, int ticks) {
    // A later call for the same item replaces the earlier burn time.
    FUELS.put(item, ticks);
  }

  /** Server-player join callback. */
  @FunctionalInterface
  public interface Join {
    /** The second argument is always passed as null. */
    void accept(ServerGamePacketListenerImpl handler, Object sender, MinecraftServer server);
  }

  /** Server-player respawn callback. */
  @FunctionalInterface
  public interface Respawn {
    /** Receives the respawned player as both old and new player. */
    void accept(ServerPlayer oldPlayer, ServerPlayer newPlayer, boolean endConquered);
  }

  /** Entity-attack callback. */
  @FunctionalInterface
  public interface Attack {
    /** Returning FAIL cancels the attack. */
    InteractionResult accept(Player player, Level level, InteractionHand hand, Entity entity,
        EntityHitResult hit);
  }

  /** Item-use callback. */
  @FunctionalInterface
  public interface UseItem {
    /** Any result other than PASS cancels the use with that result. */
    InteractionResultHolder<ItemStack> accept(Player player, Level level, InteractionHand hand);
  }

  /** Block-use callback. */
  @FunctionalInterface
  public interface UseBlock {
    /** Any result other than PASS cancels the use with that result. */
    InteractionResult accept(Player player, Level level, InteractionHand hand, BlockHitResult hit);
  }

  /** Player-dimension callback. */
  @FunctionalInterface
  public interface Dimensions {
    /** Receives the player and the levels it left and entered. */
    void accept(ServerPlayer player, ServerLevel from, ServerLevel to);
  }

  /** Command registration callback. */
  @FunctionalInterface
  public interface CommandsCallback {
    /** Receives the dispatcher, build context and command selection. */
    void accept(CommandDispatcher<CommandSourceStack> dispatcher, CommandBuildContext context,
        Commands.CommandSelection environment);
  }

  /** Block flammability tuple. */
  public record Flammability(Block block, int encouragement, int flammability) {
  }

  /** Collects fire encouragement/flammability pairs for the registered blocks. */
  public static final class FireEntries {
    /**
     * Entries are only collected here. They reach the fire block only when setupFlammability runs.
     */
    private final List<Flammability> entries = new ArrayList<>();

    /** Adds one flammability entry. */
    public void add(Block block, int encouragement, int flammability) {
      entries.add(new Flammability(block, encouragement, flammability));
    }
  }

  public static final FireEntries FLAMMABILITY = new FireEntries();

  /** Installs the collected flammability entries on the fire block. */
  public static void setupFlammability() {
    // Entries added after this call are not applied. Calling it again sets every entry a second
    // time.
    FireBlock fire = (FireBlock) Blocks.FIRE;
    // Each entry sets burn odds for a block through the fire block's own table.
    FLAMMABILITY.entries.forEach(entry -> fire.setFlammable(
        entry.block(), entry.encouragement(), entry.flammability()
    ));
  }

  public static void initialize() {
    // Only registered items get a burn time here. Every other item keeps whatever time the event
    // already holds.
    NeoForge.EVENT_BUS.addListener((FurnaceFuelBurnTimeEvent event) -> {
      Integer ticks = FUELS.get(event.getItemStack().getItem());
      if (ticks != null) {
        event.setBurnTime(ticks);
      }
    });
    // Clone fires whenever a new player entity replaces the old one, both on death and otherwise.
    // The state has to be copied here or the replacement starts empty.
    NeoForge.EVENT_BUS.addListener((PlayerEvent.Clone event) -> {
      Player original = event.getOriginal();
      Player replacement = event.getEntity();
      // The flag is true when the clone was not caused by a death, so the addiction component can
      // decide what survives dying.
      TeltarioNutEntityComponents.ADDICTION.get(replacement).copyForRespawn(
          TeltarioNutEntityComponents.ADDICTION.get(original), !event.isWasDeath()
      );
      // Skyblock player data is copied on every clone, whether or not it was a death.
      TeltarioNutEntityComponents.SKYBLOCK_PLAYER.get(replacement).copyFrom(
          TeltarioNutEntityComponents.SKYBLOCK_PLAYER.get(original), replacement.registryAccess()
      );
    });
  }

  private TeltarioPlatform() {
  }
}

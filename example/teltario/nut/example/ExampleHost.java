/*
 * Runs the mod from start to finish outside a game and prints each result. main first hands
 * gameplay callbacks to the platform hooks. It then plays the loader: it constructs TeltarioNutMod
 * on a fresh mod bus and posts RegisterEvent for each registry, common setup and the creative-tab
 * builds. Next it plays the game on NeoForge.EVENT_BUS with server, level, player, fuel, tooltip,
 * clone and command events. Last, it calls the mod's mixin handlers for Create's
 * shouldIgnoreInAutomation through reflection, and say prints everything by the names given with
 * named.
 */
package teltario.nut.example;

import static net.minecraft.world.InteractionHand.*;
import static net.minecraft.world.InteractionResult.*;
import static teltario.nut.component.TeltarioNutEntityComponents.*;
import static teltario.nut.platform.TeltarioPlatform.*;

import teltario.nut.TeltarioNutMod;
import teltario.nut.client.TeltarioClientEvents;
import teltario.nut.platform.TeltarioRegistries;

import com.google.gson.*;
import com.simibubi.create.AllRecipeTypes;

import java.lang.reflect.Method;
import java.util.*;

import net.minecraft.commands.*;
import net.minecraft.core.*;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.*;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.*;
import net.minecraft.world.item.crafting.*;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.*;
import net.neoforged.bus.api.*;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.*;
import net.neoforged.neoforge.event.entity.EntityJoinLevelEvent;
import net.neoforged.neoforge.event.entity.player.*;
import net.neoforged.neoforge.event.furnace.FurnaceFuelBurnTimeEvent;
import net.neoforged.neoforge.event.level.LevelEvent;
import net.neoforged.neoforge.event.server.*;
import net.neoforged.neoforge.event.tick.*;
import net.neoforged.neoforge.registries.RegisterEvent;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/** Starts the mod as NeoForge would, then plays a short server session against the stand-ins. */
public final class ExampleHost {
  /**
   * Names are keyed by object identity rather than equals, so distinct objects never share one.
   */
  private static final Map<Object, String> NAMES = new IdentityHashMap<>();

  /**
   * The loader phase must run before the game phase, because holders, Item.BY_BLOCK and the
   * component attachment types are only bound once their RegisterEvent is posted.
   */
  public static void main(String[] args) throws Exception {
    // As the mod's gameplay code would: a callback through each hook.
    Block block = new Block();
    // item returns the instance it was given, which is why the nuts tab later prints it as nut.
    Item nut = TeltarioRegistries.item(ResourceKey.create(BuiltInRegistries.ITEM.key(), id("nut")), named(new Item(), "nut"));
    TeltarioRegistries.item(ResourceKey.create(BuiltInRegistries.ITEM.key(), id("nut_block")),
        named(new BlockItem(block), "nut block"));
    // The holder stays unbound until the item registry's RegisterEvent, and bound shows it both
    // before and after.
    Holder<Item> shell = TeltarioRegistries.holder(BuiltInRegistries.ITEM, id("shell"), named(new Item(), "shell"));
    // Both callbacks for this tab add their stacks in order, so the tab holds nut then shell; the
    // empty tab gets none and prints [].
    creative(tab("nuts"), output -> output.accept(new ItemStack(nut)));
    creative(tab("nuts"), output -> output.accept(new ItemStack(shell.value())));
    // A nut stack posted with burn time 0 comes back with 400, while other items keep the time
    // they were posted with.
    fuel(nut, 400);
    FLAMMABILITY.add(block, 30, 60);
    onServerStarting(server -> say("server starting", server));
    onServerStarted(server -> say("server started", server));
    onServerStopped(server -> say("server stopped", server));
    onServerTickStart(server -> say("server tick start", server));
    onServerTick(server -> say("server tick end", server));
    onWorldTick(level -> say("world tick", level));
    onWorldLoad((server, level) -> say("world load", server, level));
    onJoin((handler, sender, server) -> say("player join", handler, sender, server));
    onEntityLoad((entity, level) -> say("entity load", entity, level));
    onRespawn((oldPlayer, newPlayer, end) -> say("respawn", oldPlayer, newPlayer, end));
    onDimensionChange((player, from, to) -> say("dimension change", player, from, to));
    // FAIL for the entity named zombie cancels its attack event; SUCCESS for the sheep leaves it
    // uncancelled.
    onAttack((player, level, hand, target, hit) -> name(target).equals("zombie") ? FAIL : SUCCESS);
    // The main hand's SUCCESS cancels RightClickItem with that result; the off hand's PASS leaves
    // the event uncancelled, with PASS.
    onUseItem((player, level, hand) -> new InteractionResultHolder<>(hand == MAIN_HAND ? SUCCESS : PASS, null));
    // Blocks work the same way: CONSUME cancels RightClickBlock in the main hand, and PASS leaves
    // it alone.
    onUseBlock((player, level, hand, hit) -> hand == MAIN_HAND ? CONSUME : PASS);
    onCommands((dispatcher, context, selection) -> {
      say("commands", selection);
      dispatcher.register(Commands.literal("nuts").executes(command -> 42));
    });
    TeltarioClientEvents.tooltip((stack, context, flags, lines) -> lines.add(Component.literal("Crunchy")));

    // As the loader would.
    IEventBus modBus = BusBuilder.builder().build();
    new TeltarioNutMod(modBus);
    say("holder before registration", bound(shell));
    // REGISTRIES is a HashMap, so registries come in no fixed order, but each line lists its paths
    // in insertion order.
    for (Registry<?> registry : Registry.REGISTRIES.values()) {
      modBus.post(new RegisterEvent(registry));
      say("registered in " + registry.key().location(),
          registry.entries.keySet().stream().map(ResourceLocation::getPath).toList());
    }
    say("holder, block item", bound(shell), Item.BY_BLOCK.get(block));
    // Common setup enqueues setupFlammability, and this event runs enqueued work at once, so the
    // odds can be read on the next lines.
    modBus.post(new FMLCommonSetupEvent());
    FireBlock fire = (FireBlock) Blocks.FIRE;
    say("nut block flammability", fire.getIgniteOdds(block), fire.getBurnOdds(block));
    for (String tab : List.of("nuts", "empty")) {
      // post returns the event it was given, so the stacks that the creative callbacks accepted
      // are read straight from it.
      List<ItemStack> stacks = modBus.post(new BuildCreativeModeTabContentsEvent(tab(tab))).getParentEntries();
      say("creative tab " + tab, stacks.stream().map(stack -> name(stack.getItem())).toList());
    }

    // As the game would.
    IEventBus game = NeoForge.EVENT_BUS;
    MinecraftServer server = named(new MinecraftServer(), "server");
    ServerLevel overworld = named(new ServerLevel(server, Level.OVERWORLD), "overworld");
    // Each ServerLevel enters the server's level map, so the nether is made here for the dimension
    // change to resolve; the End has no level and prints null.
    named(new ServerLevel(server, Level.NETHER), "nether");
    // A plain Level sits next to the overworld, and the test expects world load, world tick and
    // entity load output only for the overworld.
    List<Level> levels = List.of(new Level(), overworld);
    game.post(new ServerStartingEvent(server));
    levels.forEach(level -> game.post(new LevelEvent.Load(level)));
    game.post(new ServerStartedEvent(server));
    game.post(new ServerTickEvent.Pre(server));
    levels.forEach(level -> game.post(new LevelTickEvent.Post(level)));
    game.post(new ServerTickEvent.Post(server));
    ServerPlayer player = named(new ServerPlayer(overworld), "player");
    // The connection is named because the join callback gets it as its handler; its sender prints
    // null.
    named(player.connection, "connection");
    game.post(new PlayerEvent.PlayerLoggedInEvent(player));
    levels.forEach(level -> game.post(new EntityJoinLevelEvent(player, level)));
    for (InteractionHand hand : List.of(MAIN_HAND, OFF_HAND)) {
      PlayerInteractEvent item = game.post(new PlayerInteractEvent.RightClickItem(player, hand));
      PlayerInteractEvent use = game.post(new PlayerInteractEvent.RightClickBlock(player, hand, null));
      say("use, " + hand, item.isCanceled(), item.getCancellationResult(), use.isCanceled(), use.getCancellationResult());
    }
    for (String target : List.of("zombie", "sheep")) {
      Entity attacked = named(new Entity(overworld), target);
      say("attack a " + target + ", canceled", game.post(new AttackEntityEvent(player, attacked)).isCanceled());
    }
    game.post(new PlayerEvent.PlayerChangedDimensionEvent(player, Level.OVERWORLD, Level.NETHER));
    game.post(new PlayerEvent.PlayerChangedDimensionEvent(player, Level.NETHER, Level.END));
    say("furnace fuel", game.post(new FurnaceFuelBurnTimeEvent(new ItemStack(nut), 0)).getBurnTime(),
        game.post(new FurnaceFuelBurnTimeEvent(new ItemStack(new Item()), 200)).getBurnTime());
    List<Component> tooltip =
        game.post(new ItemTooltipEvent(new ItemStack(nut), Item.TooltipContext.EMPTY, TooltipFlag.NORMAL)).getToolTip();
    say("tooltip", tooltip.stream().map(Component::getString).toList());
    // One tag feeds both components: AddictionComponent reads Addiction, while
    // SkyblockPlayerComponent keeps a copy of the whole tag, Island included.
    CompoundTag saved = new CompoundTag();
    saved.putInt("Addiction", 3);
    saved.putInt("Island", 7);
    ADDICTION.get(player).deserializeNBT(null, saved);
    SKYBLOCK_PLAYER.get(player).deserializeNBT(null, saved);
    say("loaded from NBT", state(player));
    ServerPlayer back = new ServerPlayer(overworld);
    // Cloned with false, back keeps addiction 3 and island 7; cloned again with true, reborn drops
    // addiction to 0 but still gets island 7.
    game.post(new PlayerEvent.Clone(back, player, false));
    ServerPlayer reborn = named(new ServerPlayer(overworld), "reborn");
    game.post(new PlayerEvent.Clone(reborn, back, true));
    say("cloned back from the End, after a death", state(back), state(reborn));
    // Reading an empty tag replaces the skyblock data, so island reads 0; addiction is already 0.
    SKYBLOCK_PLAYER.get(reborn).deserializeNBT(null, new CompoundTag());
    say("loaded an empty tag", state(reborn));
    // Only reborn is posted, so the respawn callback gets reborn as both the old and the new
    // player, then false.
    game.post(new PlayerEvent.PlayerRespawnEvent(reborn, false));
    RegisterCommandsEvent commands = game.post(new RegisterCommandsEvent(Commands.CommandSelection.DEDICATED));
    // The dispatcher that the commands callback filled is read from the returned event, and
    // executing nuts gives 42.
    say("/nuts", commands.getDispatcher().execute("nuts", new CommandSourceStack()));
    game.post(new ServerStoppedEvent(server));

    // As Mixin would for Create: a listed recipe, one of another mod, a smelting one, an unlisted one.
    List<Method> handlers = handlers("shouldIgnoreInAutomation");
    say("Create ignores in automation", ignored(handlers, "teltario_nut_mod", "golden_apple_paste", RecipeType.CRAFTING),
        ignored(handlers, "other_mod", "golden_apple_paste", RecipeType.CRAFTING),
        ignored(handlers, "teltario_nut_mod", "golden_apple_paste", RecipeType.SMELTING),
        ignored(handlers, "teltario_nut_mod", "nut_bread", RecipeType.CRAFTING));
  }

  private static List<Method> handlers(String method) throws Exception {
    JsonObject config = new JsonParser().parse(new String(
        ExampleHost.class.getResourceAsStream("/teltario_nut_mod.mixins.json").readAllBytes())).getAsJsonObject();
    List<Method> handlers = new ArrayList<>();
    for (JsonElement mixin : config.getAsJsonArray("mixins")) {
      String name = config.get("package").getAsString() + "." + mixin.getAsString();
      for (Method handler : Class.forName(name).getDeclaredMethods()) {
        Inject inject = handler.getAnnotation(Inject.class);
        if (inject != null && List.of(inject.method()).contains(method)) {
          handler.setAccessible(true);
          handlers.add(handler);
        }
      }
    }
    return handlers;
  }

  /**
   * Runs every handler on one cancellable callback, each as a static method since the receiver is
   * null, then reports the mixin's value if any handler cancelled, or else Create's answer. For
   * example, other_mod:golden_apple_paste gives Create false.
   */
  private static String ignored(List<Method> handlers, String namespace, String path, RecipeType<?> type) throws Exception {
    var recipe = new RecipeHolder<>(ResourceLocation.fromNamespaceAndPath(namespace, path), () -> type);
    var callback = new CallbackInfoReturnable<Boolean>("shouldIgnoreInAutomation", true);
    for (Method handler : handlers) {
      handler.invoke(null, recipe, callback);
    }
    return callback.isCancelled() ? "mixin " + callback.getReturnValue()
        : "Create " + AllRecipeTypes.shouldIgnoreInAutomation(recipe);
  }

  /**
   * Holder.value throws IllegalStateException while unbound, and that becomes the word unbound;
   * any other exception passes up.
   */
  private static String bound(Holder<?> holder) {
    try {
      return name(holder.value());
    } catch (IllegalStateException unbound) {
      return "unbound";
    }
  }

  private static String state(ServerPlayer player) {
    return "addiction " + ADDICTION.get(player).serializeNBT(null).getInt("Addiction")
        + " island " + SKYBLOCK_PLAYER.get(player).serializeNBT(null).getInt("Island");
  }

  /**
   * ResourceKey compares by value, so keys built from the same path match between the callback and
   * the event.
   */
  private static ResourceKey<CreativeModeTab> tab(String path) {
    return ResourceKey.create(ResourceKey.createRegistryKey(id("tab")), id(path));
  }

  private static ResourceLocation id(String path) {
    return ResourceLocation.fromNamespaceAndPath("teltario_nut_mod", path);
  }

  private static <T> T named(T value, String name) {
    NAMES.put(value, name);
    return value;
  }

  private static String name(Object value) {
    return NAMES.getOrDefault(value, String.valueOf(value));
  }

  private static void say(String what, Object... values) {
    System.out.println(what + ": " + String.join(", ", Arrays.stream(values).map(ExampleHost::name).toList()));
  }
}

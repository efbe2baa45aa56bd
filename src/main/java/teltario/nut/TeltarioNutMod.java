/*
 * Connects the mod to the loader in its constructor. Loading the component class creates both
 * attachment holders, then registration, creative-tab filling and, on common setup, flammability
 * are subscribed to the mod bus before TeltarioPlatform.initialize runs.
 */
package teltario.nut;

import teltario.nut.component.TeltarioNutEntityComponents;
import teltario.nut.platform.TeltarioPlatform;
import teltario.nut.platform.TeltarioRegistries;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;

/** The mod's start: NeoForge constructs it with the mod's event bus. */
@Mod("teltario_nut_mod")
public final class TeltarioNutMod {
  public TeltarioNutMod(IEventBus modBus) {
    TeltarioNutEntityComponents.init();
    modBus.addListener(TeltarioRegistries::register);
    modBus.addListener(TeltarioPlatform::creativeContents);
    modBus.addListener((FMLCommonSetupEvent event) -> event.enqueueWork(TeltarioPlatform::setupFlammability));
    TeltarioPlatform.initialize();
  }
}

package teltario.nut.mixin;

import teltario.nut.compat.CreateRecipePolicy;

import net.minecraft.world.item.crafting.RecipeHolder;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Makes Create ignore the recipes listed in {@link CreateRecipePolicy} in its
 * automated recipe routes. Returning {@code true} rejects only the automated
 * use of those recipes.
 */
@Pseudo
@Mixin(targets = "com.simibubi.create.AllRecipeTypes", remap = false)
public abstract class CreateAutomationRecipesMixin {
    /**
     * Pseudo lets the target class be absent at compile time. remap = false keeps Create's method
     * name exactly as written.
     */
    @Inject(method = "shouldIgnoreInAutomation", at = @At("HEAD"), cancellable = true, remap = false)
    private static void teltarioNut$useDedicatedProductionRoutes(
        RecipeHolder<?> recipe,
        CallbackInfoReturnable<Boolean> callback
    ) {
        if (CreateRecipePolicy.requiresDedicatedRoute(recipe)) {
            // Only listed recipes get a forced result. For every other recipe the callback is left
            // untouched, so Create's own check decides.
            callback.setReturnValue(true);
        }
    }
}

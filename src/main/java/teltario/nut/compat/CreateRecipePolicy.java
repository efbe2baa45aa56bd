package teltario.nut.compat;

import java.util.Set;

import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.item.crafting.RecipeType;

/**
 * Shared predicate used by the Create recipe-policy mixin.
 *
 * <p>Lists the crafting recipes of Teltario Nut Mod that Create should leave out
 * of its automated recipe routes.
 */
public final class CreateRecipePolicy {
    /**
     * Holds recipe paths only. The namespace is checked separately, so a recipe with the same path
     * from another mod never matches.
     */
    private static final Set<String> MANUAL_RECIPES = Set.of(
        "amethyst_teltario_nut",
        "echo_teltario",
        "empty_pack",
        "enchanted_golden_apple_paste",
        "ender_teltario_nut",
        "energizing_teltario_nut",
        "glow_teltario_nut",
        "golden_apple_paste",
        "hecheng_tianxia_pack",
        "honey_teltario_nut",
        "kouweiwang_pack",
        "lapis_teltario_nut",
        "magma_teltario_nut",
        "night_teltario_nut",
        "phantom_teltario_nut",
        "quartz_teltario_nut",
        "refreshing_teltario_nut_from_prismarine_crystals",
        "refreshing_teltario_nut_from_prismarine_shard",
        "relief_potion",
        "rich_world_teltario",
        "spicy_teltario_nut",
        "sweet_teltario_nut",
        "synthetic_world_teltario",
        "underground_teltario",
        "wrapped_raw_teltario",
        "xiangtan_puzi_pack"
    );

    private CreateRecipePolicy() {
    }

    /**
     * True only for crafting-type recipes in the teltario_nut_mod namespace whose path is listed. A
     * listed path under another recipe type still goes through Create's usual check.
     */
    public static boolean requiresDedicatedRoute(RecipeHolder<?> recipe) {
        return recipe.value().getType() == RecipeType.CRAFTING
            && recipe.id().getNamespace().equals("teltario_nut_mod")
            && MANUAL_RECIPES.contains(recipe.id().getPath());
    }
}

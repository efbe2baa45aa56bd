/*
 * Declares the two player components as keys over NeoForge attachment types. Each Key is built
 * during class initialization and takes a registry holder for a serializable attachment type,
 * whose default value comes from the component's constructor, and get reads the entity's
 * attachment through that holder.
 */
package teltario.nut.component;

import teltario.nut.platform.TeltarioRegistries;

import java.util.function.Supplier;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

/** The entity components, each stored as a NeoForge data attachment. */
public final class TeltarioNutEntityComponents {
    public static final Key<AddictionComponent> ADDICTION = new Key<>("addiction", AddictionComponent::new);
    public static final Key<SkyblockPlayerComponent> SKYBLOCK_PLAYER =
        new Key<>("skyblock_player", SkyblockPlayerComponent::new);

    /** Loads this class, which queues both attachment types for registration. */
    public static void init() {
    }

    public static final class Key<C extends TeltarioPersistentData> {
        private final Holder<AttachmentType<?>> type;

        private Key(String name, Supplier<C> factory) {
            type = TeltarioRegistries.holder(NeoForgeRegistries.ATTACHMENT_TYPES,
                ResourceLocation.fromNamespaceAndPath("teltario_nut_mod", name),
                AttachmentType.serializable(factory).build());
        }

        @SuppressWarnings("unchecked")
        public C get(Entity entity) {
            // type.value() only resolves after the attachment types' RegisterEvent, so get must
            // not run before it; the entity creates the component on first access.
            return entity.getData((AttachmentType<C>) type.value());
        }
    }

    private TeltarioNutEntityComponents() {
    }
}

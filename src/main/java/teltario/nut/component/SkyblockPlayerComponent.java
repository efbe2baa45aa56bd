/*
 * Stores a player's skyblock data as one tag, copied on read so later edits to the input don't
 * reach it; reading replaces all keys, and copyFrom deserializes the other component's serialized
 * tag into this one.
 */
package teltario.nut.component;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;

/** A player's skyblock data, kept as its saved tag. */
public class SkyblockPlayerComponent implements TeltarioPersistentData {
    private CompoundTag data = new CompoundTag();

    public void copyFrom(SkyblockPlayerComponent other, HolderLookup.Provider registries) {
        deserializeNBT(registries, other.serializeNBT(registries));
    }

    @Override
    public void readFromNbt(CompoundTag nbt, HolderLookup.Provider registries) {
        data = nbt.copy();
    }

    @Override
    public void writeToNbt(CompoundTag nbt, HolderLookup.Provider registries) {
        nbt.merge(data);
    }
}

package teltario.nut.component;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;

/** A player's addiction level. */
public class AddictionComponent implements TeltarioPersistentData {
    private int addiction;

    /** Keeps the original's level when lossless (not a death); after a death it starts from 0. */
    public void copyForRespawn(AddictionComponent original, boolean lossless) {
        addiction = lossless ? original.addiction : 0;
    }

    @Override
    public void readFromNbt(CompoundTag nbt, HolderLookup.Provider registries) {
        addiction = nbt.getInt("Addiction");
    }

    @Override
    public void writeToNbt(CompoundTag nbt, HolderLookup.Provider registries) {
        nbt.putInt("Addiction", addiction);
    }
}

package teltario.nut.component;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.neoforged.neoforge.common.util.INBTSerializable;

/**
 * <p>有状态的实体组件接口基类。提供统一的 NBT 序列化和反序列化能力。</p>
 */
public interface TeltarioPersistentData extends INBTSerializable<CompoundTag> {
    /** Reads data from NBT. @param nbt the NBT tag @param registries the registry lookup provider */
    void readFromNbt(CompoundTag nbt, HolderLookup.Provider registries);

    /** Writes data to NBT. @param nbt the NBT tag @param registries the registry lookup provider */
    void writeToNbt(CompoundTag nbt, HolderLookup.Provider registries);

    @Override
    default CompoundTag serializeNBT(HolderLookup.Provider registries) {
        // Starts from a fresh tag every time, so writeToNbt never sees keys left over from an
        // earlier save.
        CompoundTag nbt = new CompoundTag();
        writeToNbt(nbt, registries);
        return nbt;
    }

    @Override
    default void deserializeNBT(HolderLookup.Provider registries, CompoundTag nbt) {
        // Swaps the arguments into this interface's (nbt, registries) order.
        readFromNbt(nbt, registries);
    }
}

package com.garrevio.whitelabel.models.menu;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;

import com.garrevio.whitelabel.logic.usecases.items.UCItemGetCategories;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * An option group of a menu item (for example "Toppings") with its values. A selection of the
 * option holds one value id per instance, 0 marking an instance with no value.
 */
public final class ItemOption implements Parcelable {

    /**
     * Values of an option keyed by value id, iterable in id order.
     */
    public static final class Values extends SparseArray<ItemOption2> implements Iterable<ItemOption2> {
        Values(int capacity) {
            super(capacity);
        }

        @Override
        public Iterator<ItemOption2> iterator() {
            return new Iterator<ItemOption2>() {
                private int index = 0;

                @Override
                public boolean hasNext() {
                    return index < size();
                }

                @Override
                public ItemOption2 next() {
                    if (index >= size()) {
                        throw new NoSuchElementException();
                    }
                    return valueAt(index++);
                }
            };
        }
    }

    public final int id;
    public final String name;
    /**
     * Placeholder text shown while no value is chosen; null when there is none.
     */
    public final String hint;
    /**
     * How many values can be chosen (one per instance).
     */
    public final int instanceCount;
    /**
     * The same count, as the most selections the group allows.
     */
    public final int maxSelections;
    public final int minSelections;
    /**
     * Each value can be chosen at most once.
     */
    public final boolean uniqueSelections;
    /**
     * A group with a placeholder waits for the customer's choice: its required instances are not
     * filled in automatically.
     */
    public final boolean noAutoSelect;
    /**
     * Values are shown in a grid rather than one row per instance.
     */
    public final boolean grid;
    /**
     * In a grid, values are toggled (each at most once) rather than counted with plus and minus.
     */
    public final boolean useCheckboxes;
    /**
     * Ingredient groups: their default values can be removed, and a removed default is listed.
     */
    public final boolean removable;
    public final boolean showUnselected;
    /**
     * Number of instances chosen before values cost extra.
     */
    public final int freeInstances;
    /**
     * Ids of the values (of other options) that this option depends on: it applies only while one
     * of them is chosen. null when the option always applies. The four names are the same ids,
     * read by the option presenter, the options adapter, the stepped options and the basket line
     * text.
     */
    public final int[] conditions;
    public final int[] linkedIds;
    public final int[] parentValueIds;
    public final int[] compatibleValueIds;
    /**
     * The values in menu order.
     */
    public final ItemOption2[] options;
    /**
     * The values by id. valueMap, valuesById and allValues are the same map.
     */
    public final Values values;
    public final Values valueMap;
    public final Values valuesById;
    public final Values allValues;

    public ItemOption(UCItemGetCategories.JItemOption option) {
        this.id = option.id;
        this.name = option.name;
        this.hint = option.placeholder != null && !option.placeholder.isEmpty() ? option.placeholder : null;
        this.instanceCount = option.instances;
        this.maxSelections = option.instances;
        this.minSelections = option.minSelected;
        this.uniqueSelections = option.mutuallyExclusive;
        this.noAutoSelect = hint != null;
        this.grid = option.displayAsGrid;
        this.useCheckboxes = option.mutuallyExclusive;
        this.removable = option.is_ingredients;
        this.showUnselected = option.is_ingredients;
        this.freeInstances = option.extraCostInstancesThreshold;

        int[] dependencies = option.dependencies != null && option.dependencies.length > 0 ? option.dependencies : null;
        this.conditions = dependencies;
        this.linkedIds = dependencies;
        this.parentValueIds = dependencies;
        this.compatibleValueIds = dependencies;

        int count = option.values != null ? option.values.length : 0;
        this.options = new ItemOption2[count];
        for (int i = 0; i < count; i++) {
            options[i] = new ItemOption2(option.values[i], freeInstances);
        }
        this.values = index(options);
        this.valueMap = values;
        this.valuesById = values;
        this.allValues = values;
    }

    private ItemOption(Parcel in) {
        id = in.readInt();
        name = in.readString();
        hint = in.readString();
        instanceCount = in.readInt();
        maxSelections = in.readInt();
        minSelections = in.readInt();
        uniqueSelections = in.readInt() != 0;
        noAutoSelect = in.readInt() != 0;
        grid = in.readInt() != 0;
        useCheckboxes = in.readInt() != 0;
        removable = in.readInt() != 0;
        showUnselected = in.readInt() != 0;
        freeInstances = in.readInt();
        int[] dependencies = in.createIntArray();
        conditions = dependencies;
        linkedIds = dependencies;
        parentValueIds = dependencies;
        compatibleValueIds = dependencies;
        options = in.createTypedArray(ItemOption2.CREATOR);
        values = index(options);
        valueMap = values;
        valuesById = values;
        allValues = values;
    }

    private static Values index(ItemOption2[] options) {
        Values byId = new Values(options.length);
        for (ItemOption2 value : options) {
            byId.put(value.id, value);
        }
        return byId;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(hint);
        dest.writeInt(instanceCount);
        dest.writeInt(maxSelections);
        dest.writeInt(minSelections);
        dest.writeInt(uniqueSelections ? 1 : 0);
        dest.writeInt(noAutoSelect ? 1 : 0);
        dest.writeInt(grid ? 1 : 0);
        dest.writeInt(useCheckboxes ? 1 : 0);
        dest.writeInt(removable ? 1 : 0);
        dest.writeInt(showUnselected ? 1 : 0);
        dest.writeInt(freeInstances);
        dest.writeIntArray(conditions);
        dest.writeTypedArray(options, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ItemOption> CREATOR = new Creator<ItemOption>() {
        @Override
        public ItemOption createFromParcel(Parcel in) {
            return new ItemOption(in);
        }

        @Override
        public ItemOption[] newArray(int size) {
            return new ItemOption[size];
        }
    };
}

package com.garrevio.whitelabel.fragments.complexitem;

import android.util.SparseArray;

/**
 * Whether an option that depends on other options' values applies to a selection.
 */
public final class OptionCompatibility {
    private OptionCompatibility() {
    }

    /**
     * True when at least one of valueIds is chosen in any option of selectedValues (option id to
     * the value id of each instance, 0 for an empty instance). A null selection, or no ids to look
     * for, gives false.
     */
    public static boolean isCompatible(SparseArray<int[]> selectedValues, int[] valueIds) {
        if (selectedValues == null || valueIds == null || valueIds.length == 0) {
            return false;
        }
        for (int i = 0, size = selectedValues.size(); i < size; i++) {
            int[] chosen = selectedValues.valueAt(i);
            if (chosen == null) continue;
            for (int id : chosen) {
                if (id == 0) continue;
                for (int wanted : valueIds) {
                    if (id == wanted) return true;
                }
            }
        }
        return false;
    }
}

/*
 * Callbacks through which the option view holders, each given this listener when constructed,
 * report that an option value was selected, toggled or cleared.
 */
package com.garrevio.whitelabel.fragments.complexitem;

import com.garrevio.whitelabel.models.menu.ItemOption;
import com.garrevio.whitelabel.models.menu.ItemOption2;

/**
 * Receives value changes made in the option rows.
 */
interface OptionListener {
    void onValueSelected(ItemOption option, ItemOption2 value, int instant);

    boolean onValueToggled(ItemOption option, ItemOption2 value, boolean adding);

    void onValueCleared(ItemOption option, ItemOption2 value, int instant);
}

package com.garrevio.whitelabel.fragments.complexitem;

import com.garrevio.whitelabel.models.menu.ItemOption;
import com.garrevio.whitelabel.models.menu.ItemOption2;

/**
 * The OptionRow encapsulates one single row in the ItemOptionsAdapter list. Layout rows are rendered from various types of ItemOptions
 * using the prescribed rendering business logic.
 *
 * @see ItemOptionsAdapter
 * @see OptionViewHolder
 */
final class OptionRow {
    /**
     * One of the ItemOptionsAdapter view type constants. It is final, so changing a row's type
     * means replacing the row.
     */
    final int type;
    final ItemOption option;
    final int optionIndex; // for multi-instance option values index in the list. 0 for other types and the option name
    ItemOption2 selectedValue; // set after construction

    OptionRow(int type, ItemOption option) {
        this.type = type;
        this.option = option;
        optionIndex = 0;
    }

    /**
     * idx is the row's slot in the option's selected value array.
     */
    OptionRow(int type, ItemOption option, int idx) {
        this.type = type;
        this.option = option;
        this.optionIndex = idx;
    }
}

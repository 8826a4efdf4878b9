/*
 * Shows the option-name row that the adapter places above the value rows of multi-instance and
 * grid options.
 */
package com.garrevio.whitelabel.fragments.complexitem;

import android.view.View;
import android.widget.TextView;

import uk.co.hungrrr.foodappe.R;

final class MultiNameViewHolder extends OptionViewHolder {
    private final TextView nameText;

    public MultiNameViewHolder(View view, OptionListener listener) {
        super(view, listener);
        nameText = view.findViewById(R.id.tvName);
    }

    @Override
    void bind(OptionRow row, int itemPosition, int[] selectedValues) {
        // Only the option name is shown; the item position and selected values are ignored.
        nameText.setText(row.option.name);
    }
}

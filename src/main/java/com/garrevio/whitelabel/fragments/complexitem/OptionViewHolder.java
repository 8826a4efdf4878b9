package com.garrevio.whitelabel.fragments.complexitem;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import uk.co.hungrrr.foodappe.R;

/**
 * Base ViewHolder for the option rows of the ItemOptionsAdapter.
 */
abstract class OptionViewHolder extends RecyclerView.ViewHolder {
    protected final OptionListener listener;
    private final View topDivider;
    private final View bottomDivider;

    /**
     * Constructs a new ViewHolder with the given <code>itemView</code> and a listener for value changes.
     *
     * @param itemView The itemView to associate with this ViewHolder.
     * @param listener The listener notified of value changes.
     */
    OptionViewHolder(View itemView, OptionListener listener) {
        super(itemView);
        this.listener = listener;
        // Every row layout must contain divTop and divBottom views. Without them,
        // setDividersVisible fails on a null reference.
        topDivider = itemView.findViewById(R.id.divTop);
        bottomDivider = itemView.findViewById(R.id.divBottom);
    }

    final void setDividersVisible(boolean top, boolean bottom) {
        // GONE also removes the divider's space from the layout.
        topDivider.setVisibility(top ? View.VISIBLE : View.GONE);
        bottomDivider.setVisibility(bottom ? View.VISIBLE : View.GONE);
    }

    /**
     * selectedValues holds the option's selected value ids and may be null.
     */
    abstract void bind(OptionRow row, int itemPosition, int[] selectedValues);
}

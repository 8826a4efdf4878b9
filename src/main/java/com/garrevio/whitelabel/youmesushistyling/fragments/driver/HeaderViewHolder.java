/*
 * Holds the title TextView of a RecyclerView header row. The view is found once by id when the
 * holder is created, so binding code can reuse it without searching again.
 */
package com.garrevio.whitelabel.youmesushistyling.fragments.driver;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import uk.co.hungrrr.foodappe.R;

public class HeaderViewHolder extends RecyclerView.ViewHolder {

    private final TextView titleView;

    public HeaderViewHolder(View view) {
        super(view);
        titleView = (TextView) view.findViewById(R.id.textViewHeaderTitle);
    }

    public TextView getTitleView() {
        return titleView;
    }
}

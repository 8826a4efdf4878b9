package com.garrevio.whitelabel.fragments.basket;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import uk.co.hungrrr.foodappe.R;

/**
 * Header above a group of basket lines, for example the lines of one weekday.
 */
public class BasketSectionHeaderVH extends RecyclerView.ViewHolder {
    private final TextView title;

    public BasketSectionHeaderVH(View itemView) {
        super(itemView);
        title = itemView.findViewById(R.id.tvHeader);
    }

    public TextView getTitle() {
        return title;
    }
}

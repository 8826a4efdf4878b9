/*
 * Holds the views of one order row, found once when the holder is created so that each bind and
 * every highlight animation frame can reach them without searching the layout again.
 */
package com.garrevio.whitelabel.youmesushistyling.fragments.driver;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;

import uk.co.hungrrr.foodappe.R;

public class OrderItemViewHolder extends RecyclerView.ViewHolder {
    private final View rootView;
    private final TextView addressView;
    private final TextView deliveryTimeView;
    private final ViewGroup dataLayout;
    private final ShimmerFrameLayout shimmerContainer;

    public OrderItemViewHolder(View view) {
        super(view);
        rootView = view;
        // The data layout is what the highlight animator repaints; the shimmer container takes the
        // status colour.
        dataLayout = (ViewGroup)view.findViewById(R.id.layoutOrderItemData);
        addressView = (TextView)view.findViewById(R.id.tvOrderItemAddress);
        deliveryTimeView = (TextView)view.findViewById(R.id.tvOrderItemDeliveryTime);
        // The cast means the view with this id must be a ShimmerFrameLayout.
        shimmerContainer = (ShimmerFrameLayout)view.findViewById(R.id.shimmerViewContainer);
    }

    public TextView getAddressView() {
        return addressView;
    }

    public TextView getDeliveryTimeView() {
        return deliveryTimeView;
    }

    public ViewGroup getDataLayout() {
        return dataLayout;
    }

    public ShimmerFrameLayout getShimmerContainer() {
        return shimmerContainer;
    }
}

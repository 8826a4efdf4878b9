/*
 * Lists a past order's discounts in a RecyclerView. setOrder replaces the array and refreshes, and
 * getItemCount reports its length or zero. Each view holder writes one discount's name and
 * unsigned amount, coloured with the configured discount colour when one is set.
 */
package com.garrevio.whitelabel.fragments.pastorders;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garrevio.whitelabel.AppConfig2;
import com.garrevio.whitelabel.di.AppComponentHolder;
import com.garrevio.whitelabel.helpers.PriceFormatter;
import com.garrevio.whitelabel.models.basket.BasketState;
import com.garrevio.whitelabel.models.location.StoreDeliveryState;
import com.garrevio.whitelabel.models.orders.OrdersState;
import com.garrevio.whitelabel.models.orders.PastDiscount;
import com.garrevio.whitelabel.models.orders.PastOrder;
import com.garrevio.whitelabel.models.store.BusinessProfile;

import uk.co.hungrrr.foodappe.R;

/**
 * The discounts applied to a past order, one row each with its name and the amount taken off, in
 * the theme's discount colour.
 */
public final class PastOrderDiscountsAdapter extends RecyclerView.Adapter<PastOrderDiscountsAdapter.DiscountViewHolder> {

    // Set by PastOrderDiscountsAdapter_MembersInjector
    BasketState config;
    /**
     * Read by each view holder for the discount label colour, so it must be injected before the
     * first holder is created.
     */
    AppConfig2 resourceProvider;
    OrdersState pastOrdersStore;
    BusinessProfile session;
    StoreDeliveryState priceFormatter;

    /**
     * Null until setOrder is given an order with discounts; getItemCount treats null as no rows.
     */
    private PastDiscount[] discounts;

    public PastOrderDiscountsAdapter() {
        // Injecting in the constructor sets resourceProvider before RecyclerView can ask for a
        // view holder.
        AppComponentHolder.getComponent().inject(this);
    }

    /**
     * Shows the order's discounts; an order without any shows no rows.
     */
    void setOrder(PastOrder order) {
        discounts = order != null ? order.discounts : null;
        // The whole list is refreshed because the new array may differ from the old one in both
        // length and content.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public DiscountViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.past_order_discount_vh, parent, false);
        return new DiscountViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DiscountViewHolder holder, int position) {
        holder.bind(discounts[position]);
    }

    @Override
    public int getItemCount() {
        return discounts != null ? discounts.length : 0;
    }

    /**
     * An inner, non-static class, so its constructor can read the adapter's resourceProvider.
     */
    class DiscountViewHolder extends RecyclerView.ViewHolder {
        private final TextView tvName;
        private final TextView tvValue;

        DiscountViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tvDiscountName);
            tvValue = itemView.findViewById(R.id.tvDiscountValue);

            // Read once per holder, so the colour stays through rebinds; a null colour keeps the
            // layout's text colours.
            Integer color = resourceProvider.discountLabelColor.get();
            if (color != null) {
                tvName.setTextColor(color);
                tvValue.setTextColor(color);
            }
        }

        void bind(PastDiscount discount) {
            // A null or empty name falls back to the generic members discount label.
            String name = discount.name != null && !discount.name.isEmpty()
                    ? discount.name
                    : itemView.getResources().getString(R.string.members_discount_default_label);
            tvName.setText(name);
            // Math.abs makes the amount positive whatever sign it is stored with, so -1.5 and 1.5
            // format the same before going into the price_discount string.
            tvValue.setText(itemView.getResources().getString(R.string.price_discount,
                    PriceFormatter.format(Math.abs(discount.value))));
        }
    }
}

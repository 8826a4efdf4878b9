/*
 * Shows one past order in a RecyclerView row. The constructor injects dependencies, looks up the
 * date, store and price text views, and wires a click on the whole row. bind then stores the order
 * and its position and fills the three views. A click before the first bind does nothing, because
 * the order field is still null. After a bind, the listener gets the order and position last
 * bound, so a recycled holder reports the row it currently shows.
 */
package com.garrevio.whitelabel.fragments.pastorders;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garrevio.whitelabel.di.AppComponentHolder;
import com.garrevio.whitelabel.helpers.PriceFormatter;
import com.garrevio.whitelabel.models.location.StoreDeliveryState;
import com.garrevio.whitelabel.models.orders.PastOrder;
import com.garrevio.whitelabel.models.store.BusinessProfile;

import java.util.Locale;

import uk.co.hungrrr.foodappe.R;

public final class PastOrderViewHolder extends RecyclerView.ViewHolder {
    BusinessProfile appSession;

    StoreDeliveryState settings;

    /**
     * One formatter is shared by every holder: a medium-style date in the default locale, fixed
     * when the class initialises, so a later change of locale is not picked up.
     */
    private static final org.joda.time.format.DateTimeFormatter dateFormatter = org.joda.time.format.DateTimeFormat.mediumDate().withLocale(Locale.getDefault());

    private final TextView dateView;
    private final TextView storeView;
    private final TextView priceView;

    private PastOrder order;
    private int position;


    private void onOrderClicked(final PastOrderClickListener listener, View v) {
        if (order != null) {
            listener.onPastOrderClicked(order, position);
        }
    }

    public PastOrderViewHolder(View v, final PastOrderClickListener listener) {
        super(v);

        AppComponentHolder.getComponent().inject(this);

        dateView = v.findViewById(R.id.tvDate);
        storeView = v.findViewById(R.id.tvStore);
        priceView = v.findViewById(R.id.tvPrice);

        v.setOnClickListener(view -> onOrderClicked(listener, view));
    }

    public void bind(final PastOrder order, final int orderPositions) {

        this.order = order;
        this.position = orderPositions;

        final String orderDate = dateFormatter.print(order.orderTime);
        dateView.setText(orderDate);
        storeView.setText(order.storeName);
        // Only an exact total of zero shows the free label; any other amount, including a negative
        // one, goes through PriceFormatter.
        if (order.totalCost == 0.0) {
            priceView.setText(itemView.getResources().getString(R.string.price_free));
        } else {
            priceView.setText(PriceFormatter.format(order.totalCost));
        }
    }
}

/*
 * Shows a basket line as a quantity label and a total price with a minus button, a compact
 * counterpart of CartItemViewHolder. Injection runs in the constructor. bind() then stores the
 * line and product that the button click later forwards to the listener's onProductAdded.
 */
package com.garrevio.whitelabel.fragments.menu;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garrevio.whitelabel.di.AppComponentHolder;
import com.garrevio.whitelabel.helpers.PriceFormatter;
import com.garrevio.whitelabel.models.basket.BasketLine;
import com.garrevio.whitelabel.models.basket.BasketState;
import com.garrevio.whitelabel.models.menu.MenuItem2;
import com.garrevio.whitelabel.models.location.StoreDeliveryState;
import com.garrevio.whitelabel.models.store.BusinessProfile;

import uk.co.hungrrr.foodappe.R;

public final class CartQuantityViewHolder extends RecyclerView.ViewHolder {
    BusinessProfile order;
    StoreDeliveryState settings;
    BasketState cart;

    private final TextView quantityView;
    private final TextView priceView;

    private BasketLine orderLine;
    private MenuItem2 product;

    public CartQuantityViewHolder(View itemView, MenuListener listener) {
        super(itemView);
        // Injects order, settings and cart. bind() works only from its own arguments.
        AppComponentHolder.getComponent().inject(this);

        quantityView = itemView.findViewById(R.id.tvQuantity);
        priceView = itemView.findViewById(R.id.tvPrice);

        View removeButton = itemView.findViewById(R.id.btMinus);
        removeButton.setOnClickListener(view -> onRemoveClicked(listener, view));
    }

    private void onRemoveClicked(MenuListener listener, View view) {
        // Forwards the last bound product and line; both are null if bind() has not run yet.
        listener.onProductAdded(product, orderLine);
    }

    public void bind(BasketLine orderLine, MenuItem2 product) {
        this.orderLine = orderLine;
        this.product = product;

        // The label is built by string concatenation, so quantity 2 gives "Qty 2".
        String qtyContent = "Qty " + orderLine.quantity;
        quantityView.setText(qtyContent);

        // Same rule as the item holder: a reward line with a zero unit price shows "Reward";
        // otherwise unit price times quantity is formatted.
        if (orderLine.reward > 0 && orderLine.unitPrice == 0) {
            priceView.setText("Reward");
        } else {
            priceView.setText(PriceFormatter.format(orderLine.unitPrice * orderLine.quantity));
        }
    }
}

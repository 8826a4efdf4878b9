/*
 * Shows one basket line in the cart list as a description and a price with a minus button. The
 * constructor pulls shared objects from the app's Dagger component, finds the views and wires the
 * button. bind() fills the views for a given line and product and stores both, so the click
 * handler forwards whatever the last bind() stored; before any bind() both are null.
 */
package com.garrevio.whitelabel.fragments.menu;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garrevio.whitelabel.di.AppComponentHolder;
import com.garrevio.whitelabel.helpers.AppUtils;
import com.garrevio.whitelabel.helpers.PriceFormatter;
import com.garrevio.whitelabel.models.appstyle.AppStyle;
import com.garrevio.whitelabel.models.basket.BasketLine;
import com.garrevio.whitelabel.models.basket.BasketState;
import com.garrevio.whitelabel.models.menu.MenuItem2;
import com.garrevio.whitelabel.models.location.StoreDeliveryState;
import com.garrevio.whitelabel.models.store.BusinessProfile;
import com.garrevio.whitelabel.models.store.OrderTimeModel;
import com.garrevio.whitelabel.views.StyleLookup;

import uk.co.hungrrr.foodappe.R;

public final class CartItemViewHolder extends RecyclerView.ViewHolder {
    BusinessProfile order;
    StoreDeliveryState settings;
    AppStyle appStyle;
    BasketState cart;

    private final TextView price;
    private final TextView description;

    private BasketLine orderLine;
    private MenuItem2 product;

    public CartItemViewHolder(View itemView, MenuListener listener) {
        super(itemView);
        // Fills the package-private fields order, settings, appStyle and cart from the app's
        // component; this must happen before bind(), which reads order.
        AppComponentHolder.getComponent().inject(this);

        price = itemView.findViewById(R.id.tvPrice);
        description = itemView.findViewById(R.id.tvDescription);

        View removeButton = itemView.findViewById(R.id.btMinus);
        removeButton.setOnClickListener(view -> onRemoveClicked(listener, view));
    }

    private void onRemoveClicked(MenuListener listener, View view) {
        // Passes the bound product, with the bound line as the anchor argument, to the listener's
        // onProductAdded.
        listener.onProductAdded(product, orderLine);
    }

    public void bind(BasketLine orderLine, MenuItem2 product) {
        this.orderLine = orderLine;
        this.product = product;

        int orderRemoveColour = itemView.getResources().getInteger(R.integer.color_remove_icon);
        // The colour key is a resource integer looked up through StyleLookup, with red passed in
        // as the fallback colour.
        int removeColour = StyleLookup.getColour(orderRemoveColour, Color.RED);
        // The equality test against a constant already excludes null, so the flag is true only for
        // the SUBSCRIPTION order time model.
        boolean hasCategories = (order.orderTimeModel != null) && (order.orderTimeModel == OrderTimeModel.SUBSCRIPTION);
        description.setText(AppUtils.buildItemDescription(product, orderLine, order.showRemovedDefaultsOnly, removeColour, hasCategories));

        // A line with a reward and a zero unit price shows the word instead of a price; a reward
        // line that still has a price shows its total.
        if (orderLine.reward > 0 && orderLine.unitPrice == 0) {
            price.setText("Reward");
        } else {
            // The total is unit price times quantity, so a unit price of 250 with quantity 3 gives
            // 750 before formatting.
            price.setText(PriceFormatter.format(orderLine.unitPrice * orderLine.quantity));
        }
    }
}

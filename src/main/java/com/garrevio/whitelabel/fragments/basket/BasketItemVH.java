package com.garrevio.whitelabel.fragments.basket;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garrevio.whitelabel.AppConfig2;
import com.garrevio.whitelabel.di.AppComponentHolder;
import com.garrevio.whitelabel.helpers.AppUtils;
import com.garrevio.whitelabel.helpers.PriceFormatter;
import com.garrevio.whitelabel.models.basket.BasketLine;
import com.garrevio.whitelabel.models.basket.BasketState;
import com.garrevio.whitelabel.models.basket.DeliveryInfo;
import com.garrevio.whitelabel.models.location.StoreDeliveryState;
import com.garrevio.whitelabel.models.store.BusinessProfile;
import com.garrevio.whitelabel.views.StyleLookup;

import javax.inject.Inject;

import uk.co.hungrrr.foodappe.R;

/**
 * One basket line: name, what was chosen with it, its price, and the quantity with minus and plus
 * buttons. A line with a size or options opens for editing when tapped.
 */
public class BasketItemVH extends RecyclerView.ViewHolder {
    @Inject BusinessProfile businessProfile;
    @Inject StoreDeliveryState storeDeliveryState;
    @Inject AppConfig2 theme;
    @Inject BasketState basket;

    private final boolean includeWeekday;
    private final TextView nameText;
    private final TextView descriptionText;
    private final TextView priceText;
    private final TextView quantityText;
    private final TextView methodText;
    private final View minusButton;
    private final View plusButton;

    private boolean editable = true;
    private BasketLine line;
    private BasketItemListener listener;

    /**
     * includeWeekday adds the line's weekday to its description; lines grouped under a weekday
     * header leave it out.
     */
    public BasketItemVH(View itemView, boolean includeWeekday) {
        super(itemView);
        AppComponentHolder.getComponent().inject(this);
        this.includeWeekday = includeWeekday;
        nameText = itemView.findViewById(R.id.tvItemName);
        descriptionText = itemView.findViewById(R.id.tvDescription);
        priceText = itemView.findViewById(R.id.tvItemPrice);
        quantityText = itemView.findViewById(R.id.tvQuantity);
        methodText = itemView.findViewById(R.id.tvCompatibleMethod);
        minusButton = itemView.findViewById(R.id.btMinus);
        plusButton = itemView.findViewById(R.id.btPlus);

        // The bound line and listener are read at click time.
        minusButton.setOnClickListener(v -> {
            if (listener != null && line != null) listener.onItemDecremented(line);
        });
        plusButton.setOnClickListener(v -> {
            if (listener != null && line != null) listener.onItemIncremented(line);
        });
        itemView.setOnClickListener(v -> {
            if (editable && listener != null && line != null && line.hasSizeOrOptions()) listener.openComplexItem(line);
        });
    }

    /**
     * A read-only row (an order already placed) has no quantity buttons and does not open.
     */
    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    /**
     * deliveryInfo may be null, when the basket has no delivery details yet; listener may be null
     * for a read-only list.
     */
    public void bind(BasketLine line, DeliveryInfo deliveryInfo, BasketItemListener listener) {
        this.line = line;
        this.listener = listener;

        int removeColour = StyleLookup.getColour(itemView.getResources().getInteger(R.integer.color_remove_icon), Color.RED);

        nameText.setText(line.shortDescription);
        // A conflict found at checkout (for example a sold out item) is shown in the alert colour.
        nameText.setTextColor(basket.hasCheckoutConflictFor(line.id) ? removeColour : theme.textColor.get());

        CharSequence description = line.description;
        if (description == null || description.length() == 0) {
            SpannableStringBuilder built = AppUtils.buildItemDescription(null, line, businessProfile.showRemovedDefaultsOnly, removeColour, includeWeekday);
            description = built.length() > 0 ? built : null;
        }
        descriptionText.setVisibility(description != null ? View.VISIBLE : View.GONE);
        descriptionText.setText(description);

        // A reward line costs nothing; it is labelled rather than priced.
        if (line.reward > 0 && line.unitPrice == 0) {
            priceText.setText(R.string.basket_item_reward);
        } else {
            priceText.setText(PriceFormatter.formatPrice(line.unitPrice * line.quantity, false, storeDeliveryState.getStoreConfig()));
        }
        quantityText.setText(String.valueOf(line.quantity));

        boolean buttons = editable && listener != null;
        minusButton.setVisibility(buttons ? View.VISIBLE : View.GONE);
        plusButton.setVisibility(buttons ? View.VISIBLE : View.GONE);

        // A line that can only be delivered, or only collected, says so when the basket is set
        // the other way.
        if (deliveryInfo != null && !line.isCompatibleWith(deliveryInfo)) {
            methodText.setVisibility(View.VISIBLE);
            methodText.setText("delivery".equals(line.compatibleMethods) ? R.string.menu_delivery_only : R.string.menu_collection_only);
        } else {
            methodText.setVisibility(View.GONE);
        }
    }
}

package com.garrevio.whitelabel.fragments.complexitem;

import android.view.View;
import android.widget.TextView;

import com.garrevio.whitelabel.di.AppComponentHolder;
import com.garrevio.whitelabel.helpers.PriceFormatter;
import com.garrevio.whitelabel.models.location.StoreDeliveryState;
import com.garrevio.whitelabel.models.menu.ItemOption;
import com.garrevio.whitelabel.models.menu.ItemOption2;
import com.garrevio.whitelabel.models.store.BusinessProfile;

import javax.inject.Inject;

import uk.co.hungrrr.foodappe.R;

/**
 * Row of an option with one instance: the option name, then the chosen value and what it adds to
 * the price. Tapping the row asks the listener to pick another value.
 */
public final class SingleInstanceViewHolder extends OptionViewHolder {
    @Inject BusinessProfile businessProfile;
    @Inject StoreDeliveryState storeDeliveryState;

    private final TextView nameText;
    private final TextView valueText;
    private final TextView priceText;

    private ItemOption option;
    private ItemOption2 value;
    private int instance;

    public SingleInstanceViewHolder(View itemView, OptionListener listener) {
        super(itemView, listener);
        AppComponentHolder.getComponent().inject(this);
        nameText = itemView.findViewById(R.id.tvName);
        valueText = itemView.findViewById(R.id.tvValue);
        priceText = itemView.findViewById(R.id.tvPrice);
        // The bound option is read at click time, so a recycled row reports what it shows now.
        itemView.setOnClickListener(v -> listener.onValueSelected(option, value, instance));
    }

    @Override
    void bind(OptionRow row, int sizeId, int[] selectedValues) {
        option = row.option;
        value = row.selectedValue;
        instance = row.optionIndex;

        nameText.setText(option.name);
        if (value != null) {
            valueText.setText(value.name);
            double price = value.sizePrices != null ? value.sizePrices.get(sizeId, value.price) : value.price;
            // Values that cost nothing show no price.
            priceText.setText(price > 0
                    ? priceText.getResources().getString(R.string.price_item_plus_price,
                            PriceFormatter.formatPrice(price, false, storeDeliveryState.getStoreConfig()))
                    : "");
        } else {
            // Nothing chosen: the option's placeholder, when it has one.
            valueText.setText(option.hint != null ? option.hint : "");
            priceText.setText("");
        }
    }
}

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
 * One instance of an option that takes several values (its name is shown once above, by
 * MultiNameViewHolder). Shows the value chosen for this instance; tapping asks the listener to
 * pick the value of this instance.
 */
public final class MultiInstanceValueHolder extends OptionViewHolder {
    @Inject BusinessProfile businessProfile;
    @Inject StoreDeliveryState storeDeliveryState;

    private final TextView valueText;
    private final TextView priceText;

    private ItemOption option;
    private ItemOption2 value;
    private int instance;

    public MultiInstanceValueHolder(View itemView, OptionListener listener) {
        super(itemView, listener);
        AppComponentHolder.getComponent().inject(this);
        valueText = itemView.findViewById(R.id.tvValue);
        priceText = itemView.findViewById(R.id.tvPrice);
        itemView.setOnClickListener(v -> listener.onValueSelected(option, value, instance));
    }

    @Override
    void bind(OptionRow row, int sizeId, int[] selectedValues) {
        option = row.option;
        value = row.selectedValue;
        // The instance's slot in the option's selection array.
        instance = row.optionIndex;

        if (value != null) {
            valueText.setText(value.name);
            double price = value.sizePrices != null ? value.sizePrices.get(sizeId, value.price) : value.price;
            priceText.setText(price > 0
                    ? priceText.getResources().getString(R.string.price_item_plus_price,
                            PriceFormatter.formatPrice(price, false, storeDeliveryState.getStoreConfig()))
                    : "");
        } else {
            valueText.setText(option.hint != null ? option.hint : "");
            priceText.setText("");
        }
    }
}

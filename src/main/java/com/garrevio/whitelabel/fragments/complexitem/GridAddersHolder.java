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
 * One value of a grid option counted with plus and minus: the value name, its price, and how many
 * of the option's instances hold it.
 */
public final class GridAddersHolder extends OptionViewHolder {
    @Inject BusinessProfile businessProfile;
    @Inject StoreDeliveryState storeDeliveryState;

    private final TextView nameText;
    private final TextView priceText;
    private final TextView countText;
    private final View minusButton;
    private final View plusButton;

    private ItemOption option;
    private ItemOption2 value;

    public GridAddersHolder(View itemView, OptionListener listener) {
        super(itemView, listener);
        AppComponentHolder.getComponent().inject(this);
        nameText = itemView.findViewById(R.id.tvName);
        priceText = itemView.findViewById(R.id.tvPrice);
        countText = itemView.findViewById(R.id.tvCount);
        minusButton = itemView.findViewById(R.id.btMinus);
        plusButton = itemView.findViewById(R.id.btPlus);
        // The listener puts the value in the first empty instance, or refuses when none is left;
        // removing clears one instance holding it. The row is then bound again to show the count.
        plusButton.setOnClickListener(v -> {
            if (listener.onValueToggled(option, value, true)) GridCheckboxHolder.rebind(this);
        });
        minusButton.setOnClickListener(v -> {
            if (listener.onValueToggled(option, value, false)) GridCheckboxHolder.rebind(this);
        });
    }

    @Override
    void bind(OptionRow row, int sizeId, int[] selectedValues) {
        option = row.option;
        value = row.selectedValue;

        int count = 0;
        if (selectedValues != null && value != null) {
            for (int id : selectedValues) {
                if (id == value.id) count++;
            }
        }

        nameText.setText(value != null ? value.name : "");
        double price = value == null ? 0 : value.sizePrices != null ? value.sizePrices.get(sizeId, value.price) : value.price;
        priceText.setText(price > 0
                ? priceText.getResources().getString(R.string.price_item_plus_price,
                        PriceFormatter.formatPrice(price, false, storeDeliveryState.getStoreConfig()))
                : "");
        countText.setText(String.valueOf(count));
        minusButton.setEnabled(count > 0);
        minusButton.setAlpha(count > 0 ? 1f : 0.4f);
    }
}

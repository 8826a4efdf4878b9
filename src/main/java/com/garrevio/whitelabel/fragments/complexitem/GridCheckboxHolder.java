package com.garrevio.whitelabel.fragments.complexitem;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.core.widget.CompoundButtonCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.garrevio.whitelabel.AppConfig2;
import com.garrevio.whitelabel.di.AppComponentHolder;
import com.garrevio.whitelabel.helpers.PriceFormatter;
import com.garrevio.whitelabel.models.location.StoreDeliveryState;
import com.garrevio.whitelabel.models.menu.ItemOption;
import com.garrevio.whitelabel.models.menu.ItemOption2;
import com.garrevio.whitelabel.models.store.BusinessProfile;

import javax.inject.Inject;

import uk.co.hungrrr.foodappe.R;

/**
 * One value of a grid option that is switched on or off (each value at most once): a check box
 * in the style's primary colour, the value name and its price.
 */
public final class GridCheckboxHolder extends OptionViewHolder {
    @Inject BusinessProfile businessProfile;
    @Inject StoreDeliveryState storeDeliveryState;
    @Inject AppConfig2 appConfig2;

    private final CompoundButton checkBox;
    private final TextView nameText;
    private final TextView priceText;

    private ItemOption option;
    private ItemOption2 value;

    public GridCheckboxHolder(View itemView, OptionListener listener) {
        super(itemView, listener);
        AppComponentHolder.getComponent().inject(this);
        checkBox = itemView.findViewById(R.id.cbOptionValue);
        nameText = itemView.findViewById(R.id.tvName);
        priceText = itemView.findViewById(R.id.tvPrice);
        CompoundButtonCompat.setButtonTintList(checkBox, ColorStateList.valueOf(appConfig2.primaryColor.get()));

        // A click has already flipped the box; when the listener refuses (all instances taken) it
        // is flipped back.
        checkBox.setOnClickListener(v -> onToggled(listener));
        itemView.setOnClickListener(v -> {
            checkBox.setChecked(!checkBox.isChecked());
            onToggled(listener);
        });
    }

    private void onToggled(OptionListener listener) {
        boolean adding = checkBox.isChecked();
        if (!listener.onValueToggled(option, value, adding)) {
            checkBox.setChecked(!adding);
        } else {
            rebind(this);
        }
    }

    /**
     * Grid rows are not re-bound when the selections change, so a row whose value was toggled
     * asks its list to bind it again (which also lets the item screen reprice).
     */
    static void rebind(OptionViewHolder holder) {
        int position = holder.getAdapterPosition();
        if (position != RecyclerView.NO_POSITION && holder.itemView.getParent() instanceof RecyclerView) {
            RecyclerView.Adapter<?> adapter = ((RecyclerView) holder.itemView.getParent()).getAdapter();
            if (adapter != null) {
                adapter.notifyItemChanged(position);
            }
        }
    }

    @Override
    void bind(OptionRow row, int sizeId, int[] selectedValues) {
        option = row.option;
        value = row.selectedValue;

        boolean selected = false;
        if (selectedValues != null && value != null) {
            for (int id : selectedValues) {
                if (id == value.id) {
                    selected = true;
                    break;
                }
            }
        }
        checkBox.setChecked(selected);

        nameText.setText(value != null ? value.name : "");
        double price = value == null ? 0 : value.sizePrices != null ? value.sizePrices.get(sizeId, value.price) : value.price;
        priceText.setText(price > 0
                ? priceText.getResources().getString(R.string.price_item_plus_price,
                        PriceFormatter.formatPrice(price, false, storeDeliveryState.getStoreConfig()))
                : "");
    }
}

package com.garrevio.whitelabel.fragments.basket;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garrevio.whitelabel.AppConfig2;
import com.garrevio.whitelabel.di.AppComponentHolder;
import com.garrevio.whitelabel.models.basket.BasketState;
import com.garrevio.whitelabel.models.basket.MissedDiscount;
import com.garrevio.whitelabel.models.location.StoreDeliveryState;
import com.garrevio.whitelabel.models.store.BusinessProfile;

import javax.inject.Inject;

import uk.co.hungrrr.foodappe.R;

/**
 * A discount the basket nearly qualifies for, in the style's accent colour. Tapping it opens the
 * menu to add what is missing.
 */
public class BasketMissedDiscountVH extends RecyclerView.ViewHolder {
    @Inject BusinessProfile businessProfile;
    @Inject StoreDeliveryState storeDeliveryState;
    @Inject AppConfig2 themeConfig;
    @Inject BasketState basket;

    private final TextView nameText;
    private MissedDiscount discount;
    private BasketItemListener listener;

    public BasketMissedDiscountVH(View itemView) {
        super(itemView);
        AppComponentHolder.getComponent().inject(this);
        nameText = itemView.findViewById(R.id.tvName);
        nameText.setTextColor(themeConfig.accentColor.get());
        itemView.setOnClickListener(v -> {
            if (listener != null && discount != null) listener.openMenu(discount);
        });
    }

    /**
     * listener may be null for a read-only list; the row then does not open the menu.
     */
    public void bind(MissedDiscount discount, BasketItemListener listener) {
        this.discount = discount;
        this.listener = listener;
        nameText.setText(discount.name);
        itemView.setClickable(listener != null);
    }
}

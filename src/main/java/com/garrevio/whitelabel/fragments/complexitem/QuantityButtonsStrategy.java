package com.garrevio.whitelabel.fragments.complexitem;

import android.view.View;
import android.widget.TextView;

import com.garrevio.whitelabel.AppConfig;
import com.garrevio.whitelabel.AppConfig2;
import com.garrevio.whitelabel.di.AppComponentHolder;

import javax.inject.Inject;

import rx.functions.Action0;

import uk.co.hungrrr.foodappe.R;

/**
 * The quantity stepper of the item screen: minus and plus buttons around the count. The screen
 * keeps the quantity; this only reports taps and shows what it is told.
 */
public final class QuantityButtonsStrategy {
    @Inject AppConfig2 appConfig2;
    @Inject AppConfig appConfig;

    private final View minusButton;
    private final View plusButton;
    private final TextView quantityText;

    /**
     * root holds btMinus, tvQuantity and btPlus.
     */
    public QuantityButtonsStrategy(View root, Action0 onIncrement, Action0 onDecrement) {
        AppComponentHolder.getComponent().inject(this);
        minusButton = root.findViewById(R.id.btMinus);
        plusButton = root.findViewById(R.id.btPlus);
        quantityText = root.findViewById(R.id.tvQuantity);
        quantityText.setTextColor(appConfig2.primaryColor.get());

        plusButton.setOnClickListener(v -> onIncrement.call());
        minusButton.setOnClickListener(v -> onDecrement.call());
    }

    public void setQuantity(int quantity) {
        quantityText.setText(String.valueOf(quantity));
    }

    /**
     * A disabled minus button is also faded.
     */
    public void setDecrementEnabled(boolean enabled) {
        minusButton.setEnabled(enabled);
        minusButton.setAlpha(enabled ? 1f : 0.4f);
    }
}

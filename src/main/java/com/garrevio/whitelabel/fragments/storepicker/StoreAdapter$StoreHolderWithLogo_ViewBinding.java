/*
 * Connects the views of a StoreHolderWithLogo row to its fields and routes taps on the telephone
 * view to target.onTelephone, using ButterKnife's lookup helpers. The constructor fills every
 * field from the row's root view and throws if any required id is absent from the layout. unbind
 * clears those fields, detaches the click listener and may run only once per binding.
 */
package com.garrevio.whitelabel.fragments.storepicker;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrevio.whitelabel.views.ImageViewStyled;
import com.garrevio.whitelabel.views.TextViewStyled;
import com.garrevio.whitelabel.views.TextViewTwoLabels;

import uk.co.hungrrr.foodappe.R;

public final class StoreAdapter$StoreHolderWithLogo_ViewBinding implements Unbinder {

    private StoreAdapter.StoreHolderWithLogo target;

    /**
     * Kept so unbind can remove the click listener from the same view that received it in the
     * constructor.
     */
    private View telephoneView;

    public StoreAdapter$StoreHolderWithLogo_ViewBinding(final StoreAdapter.StoreHolderWithLogo target, View source) {
        this.target = target;

        View view;
        target.ivStoreLogo = Utils.findRequiredViewAsType(source, R.id.ivStoreLogo, "field 'ivStoreLogo'", ImageView.class);
        target.tvStoreLogoStoreUnavailable = Utils.findRequiredViewAsType(source, R.id.tvStoreLogoStoreUnavailable,
                "field 'tvStoreLogoStoreUnavailable'", TextView.class);
        target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.tvStoreName,
            "field 'tvStoreName'", TextViewTwoLabels.class);
        target.tvStoreDeliveryAgent = Utils.findRequiredViewAsType(source, R.id.tvStoreDeliveryAgent,
            "field 'tvStoreDeliveryAgent'", TextViewTwoLabels.class);
        target.tvStoreEarliestOrder = Utils.findRequiredViewAsType(source, R.id.tvStoreEarliestOrder,
            "field 'tvStoreEarliestOrder'", TextViewTwoLabels.class);
        target.tvDiscountLabel = Utils.findRequiredViewAsType(source, R.id.tvDiscountLabel, "field 'tvDiscountLabel'",
            TextViewStyled.class);
        target.tvStoreDeliveryCost = Utils.findRequiredViewAsType(source, R.id.tvStoreDeliveryCost,
            "field 'tvStoreDeliveryCost'", TextViewTwoLabels.class);
        // Looked up as a plain View first and then cast, so the same reference can both fill the
        // field and take the click listener; the description names both uses in the error raised
        // when the id is missing.
        view = Utils.findRequiredView(source, R.id.tvTelephone, "field 'tvTelephone' and method 'onTelephone'");
        target.tvTelephone = Utils.castView(view, R.id.tvTelephone, "field 'tvTelephone'",
            TextViewTwoLabels.class);
        telephoneView = view;
        // The debouncing listener filters out rapid repeat taps, so a quick double tap reaches
        // onTelephone once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onTelephone();
            }
        });
        target.ivSelectedMark = Utils.findRequiredViewAsType(source, R.id.ivSelectedMark, "field 'ivSelectedMark'",
            ImageViewStyled.class);
        target.ivBasketWipeAlert = Utils.findRequiredViewAsType(source, R.id.ivBasketWipeAlert, "field 'ivBasketWipeAlert'",
                ImageView.class);
    }

    @Override
    public void unbind() {
        // Copies the target to a local and nulls the field before clearing anything, so a second
        // call finds null and throws instead of clearing twice.
        StoreAdapter.StoreHolderWithLogo target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivStoreLogo = null;
        target.tvStoreLogoStoreUnavailable = null;
        target.tvStoreName = null;
        target.tvStoreDeliveryAgent = null;
        target.tvStoreEarliestOrder = null;
        target.tvDiscountLabel = null;
        target.tvStoreDeliveryCost = null;
        target.tvTelephone = null;
        target.ivSelectedMark = null;
        target.ivBasketWipeAlert = null;

        // The anonymous listener captured target, so removing it stops the view from keeping the
        // holder reachable.
        telephoneView.setOnClickListener(null);
        telephoneView = null;
    }
}

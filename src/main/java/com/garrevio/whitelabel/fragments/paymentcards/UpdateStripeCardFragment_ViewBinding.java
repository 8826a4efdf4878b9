/*
 * Binds UpdateStripeCardFragment's view fields by id and connects the country field and save
 * button to onCountryFieldClicked and onUpdateCard through debouncing click listeners; unbind
 * undoes all of it. ButterKnife.bind in the fragment's onViewCreated creates this binding, so the
 * fields are set before loadArguments writes to them.
 */
package com.garrevio.whitelabel.fragments.paymentcards;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrevio.whitelabel.views.EditTextSimple;
import com.garrevio.whitelabel.views.ImageViewStyled;
import com.garrevio.whitelabel.views.StyledButton;
import com.stripe.android.view.CardInputWidget;

import uk.co.hungrrr.foodappe.R;

public final class UpdateStripeCardFragment_ViewBinding implements Unbinder {
    /**
     * unbind sets this to null, and a null value marks the binding as already released.
     */
    private UpdateStripeCardFragment target;

    /**
     * The click views are kept so that unbind can remove their listeners.
     */
    private View countryClickView;

    private View updateClickView;

    public UpdateStripeCardFragment_ViewBinding(
            final UpdateStripeCardFragment target,
            final View view
    ) {
        this.target = target;

        // Required lookups throw IllegalStateException, naming the field, when the view is missing
        // or has the wrong type.
        target.cardInputWidget = Utils.findRequiredViewAsType(view, R.id.cardInputWidget, "field 'cardInputWidget'", CardInputWidget.class);

        View view2;
        view2 = Utils.findRequiredView(view, R.id.etUpdatePaymentCardCountry, "field 'etCountry' and method 'onCountryFieldClicked'");
        target.etCountry = Utils.castView(view2, R.id.etUpdatePaymentCardCountry, "field 'etCountry'", EditTextSimple.class);

        this.countryClickView = view2;

        // The debouncing listener drops a second tap that arrives right after the first, so a
        // double tap does not open two dialogs or send two saves.
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(final View view) {
                target.onCountryFieldClicked();
            }
        });

        target.etAddressLine = Utils.findRequiredViewAsType(view, R.id.etUpdatePaymentCardAddressLine, "field 'etAddressLine'", EditTextSimple.class);

        target.etPostcode = Utils.findRequiredViewAsType(view, R.id.etUpdatePaymentCardPostcode, "field 'etPostcode'", EditTextSimple.class);

        target.ivArrowDown = Utils.findRequiredViewAsType(view, R.id.ivArrowDown, "field 'ivArrowDown'", ImageViewStyled.class);

        view2 = Utils.findRequiredView(view, R.id.btnUpdatePaymentCardUpdateCard, "field 'btnUpdateCard' and method 'onUpdateCard'");
        target.btnUpdateCard = Utils.castView(view2, R.id.btnUpdatePaymentCardUpdateCard, "field 'btnUpdateCard'", StyledButton.class);

        this.updateClickView = view2;

        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(final View view) {
                target.onUpdateCard();
            }
        });
    }

    // Releases the bound views and click listeners.
    @Override
    public void unbind() {
        final UpdateStripeCardFragment boundTarget = this.target;

        // A second call returns here, so calling unbind more than once is harmless.
        if (boundTarget == null) {
            return;
        }

        this.target = null;

        // Clearing the fields lets the views be released while the fragment itself lives on.
        boundTarget.cardInputWidget = null;
        boundTarget.etCountry = null;
        boundTarget.etAddressLine = null;
        boundTarget.etPostcode = null;
        boundTarget.ivArrowDown = null;
        boundTarget.btnUpdateCard = null;

        this.countryClickView.setOnClickListener(null);
        this.countryClickView = null;

        this.updateClickView.setOnClickListener(null);
        this.updateClickView = null;
    }
}

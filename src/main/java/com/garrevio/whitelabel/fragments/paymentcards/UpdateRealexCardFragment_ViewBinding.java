/*
 * Attaches the card form views of UpdateRealexCardFragment to its fields and sends clicks on the
 * country field and the update button to onCountryFieldClicked and onUpdateCard. Each lookup
 * requires the view to exist under the source root with the expected type. The two clickable views
 * are kept so that unbind can remove their listeners after clearing the fragment's fields. unbind
 * throws if called a second time.
 */
package com.garrevio.whitelabel.fragments.paymentcards;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrevio.whitelabel.views.EditTextSimple;
import com.garrevio.whitelabel.views.ImageViewStyled;
import com.garrevio.whitelabel.views.StyledButton;
import com.garrevio.whitelabel.views.stripe.CardInputWidgetNoCVC;

import uk.co.hungrrr.foodappe.R;

public final class UpdateRealexCardFragment_ViewBinding implements Unbinder {
    private UpdateRealexCardFragment target;

    /**
     * Kept for unbind, because etCountry on the fragment is nulled before the listeners are
     * removed.
     */
    private View countryFieldView;

    private View updateCardButtonView;

    public UpdateRealexCardFragment_ViewBinding(final UpdateRealexCardFragment target, View source) {
        this.target = target;

        target.cardInputWidgetNoCVC = Utils.findRequiredViewAsType(source, R.id.cardInputWidgetNoCVC, "field 'cardInputWidgetNoCVC'", CardInputWidgetNoCVC.class);
        target.etCardHolder = Utils.findRequiredViewAsType(source, R.id.etUpdateRealexCardCardHolder, "field 'etCardHolder'", EditTextSimple.class);
        target.etAddressLine = Utils.findRequiredViewAsType(source, R.id.etUpdateRealexCardAddressLine, "field 'etAddressLine'", EditTextSimple.class);
        target.etPostcode = Utils.findRequiredViewAsType(source, R.id.etUpdateRealexCardPostcode, "field 'etPostcode'", EditTextSimple.class);
        View view;
        // Clicks on the country text field are routed to the fragment, which opens the country
        // dialog.
        target.etCountry = Utils.castView(view = Utils.findRequiredView(source, R.id.etUpdateRealexCardCountry, "field 'etCountry' and method 'onCountryFieldClicked'"), R.id.etUpdateRealexCardCountry, "field 'etCountry'", EditTextSimple.class);
        countryFieldView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View doClick) {
                target.onCountryFieldClicked();
            }
        });
        target.ivArrowDown = Utils.findRequiredViewAsType(source, R.id.ivArrowDown, "field 'ivArrowDown'", ImageViewStyled.class);
        target.btnUpdateCard = Utils.castView(view = Utils.findRequiredView(source, R.id.btnUpdateRealexCardUpdateCard, "field 'btnUpdateCard' and method 'onUpdateCard'"), R.id.btnUpdateRealexCardUpdateCard, "field 'btnUpdateCard'", StyledButton.class);
        updateCardButtonView = view;
        // The listener is debounced, so repeat taps in quick succession do not start the card
        // request twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View doClick) {
                target.onUpdateCard();
            }
        });
    }

    @Override
    public void unbind() {
        UpdateRealexCardFragment target = this.target;
        // Nulling target first means a second unbind always throws here, and the clearing below
        // runs only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.cardInputWidgetNoCVC = null;
        target.etCardHolder = null;
        target.etAddressLine = null;
        target.etPostcode = null;
        target.etCountry = null;
        target.ivArrowDown = null;
        target.btnUpdateCard = null;

        // Detaching the listeners drops the references to the fragment held by the anonymous
        // listener classes.
        countryFieldView.setOnClickListener(null);
        countryFieldView = null;
        updateCardButtonView.setOnClickListener(null);
        updateCardButtonView = null;
    }
}

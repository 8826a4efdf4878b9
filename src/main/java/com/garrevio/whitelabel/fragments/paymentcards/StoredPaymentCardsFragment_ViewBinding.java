/*
 * Attaches the views of StoredPaymentCardsFragment to its fields and routes clicks on the store
 * picker field and the add-card button to the fragment's handler methods. The constructor finds
 * every view under the source root and fails if one is missing or has the wrong type. It keeps the
 * two clickable views so that unbind can detach their listeners. unbind clears every field and can
 * run only once.
 */
package com.garrevio.whitelabel.fragments.paymentcards;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrevio.whitelabel.views.ImageViewStyled;
import com.garrevio.whitelabel.views.StyledButton;

import uk.co.hungrrr.foodappe.R;

public final class StoredPaymentCardsFragment_ViewBinding implements Unbinder {
    private StoredPaymentCardsFragment target;

    /**
     * Held only so that unbind can remove the click listener set on the picker view.
     */
    private View etStorePickerView;

    private View btnAddPaymentCardView;

    public StoredPaymentCardsFragment_ViewBinding(final StoredPaymentCardsFragment target, View source) {
        this.target = target;

        target.llStoredPaymentCardsManageArea = Utils.findRequiredViewAsType(source, R.id.llStoredPaymentCardsManageArea, "field 'llStoredPaymentCardsManageArea'", LinearLayout.class);
        target.flStorePickerHolder = Utils.findRequiredViewAsType(source, R.id.flStorePickerHolder, "field 'flStorePickerHolder'", FrameLayout.class);
        // This variable is reused for both clickable views. Each view is found, cast to its field
        // type and then given a listener, in that order.
        View view;
        target.etStorePicker = Utils.castView(view = Utils.findRequiredView(source, R.id.etStorePicker, "field 'etStorePicker' and method 'onStorePickerClicked'"), R.id.etStorePicker, "field 'etStorePicker'", EditText.class);
        etStorePickerView = view;
        // DebouncingOnClickListener ignores repeat taps that arrive in quick succession, so a fast
        // double tap calls onStorePickerClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View doClick) {
                target.onStorePickerClicked();
            }
        });
        target.btnAddPaymentCard = Utils.castView(view = Utils.findRequiredView(source, R.id.btnAddPaymentCard, "field 'btnAddPaymentCard' and method 'onAddPaymentCard'"), R.id.btnAddPaymentCard, "field 'btnAddPaymentCard'", StyledButton.class);
        btnAddPaymentCardView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View doClick) {
                target.onAddPaymentCard();
            }
        });
        target.rvPaymentCards = Utils.findRequiredViewAsType(source, R.id.rvPaymentCards, "field 'rvPaymentCards'", RecyclerView.class);
        target.tvListEmptyHint = Utils.findRequiredViewAsType(source, R.id.tvListEmptyHint, "field 'tvListEmptyHint'", TextView.class);
        target.srlRefresh = Utils.findRequiredViewAsType(source, R.id.srlRefresh, "field 'srlRefresh'", SwipeRefreshLayout.class);
        target.ivArrowDown = Utils.findRequiredViewAsType(source, R.id.ivArrowDown, "field 'ivArrowDown'", ImageViewStyled.class);
    }

    @Override
    public void unbind() {
        StoredPaymentCardsFragment target = this.target;
        // The target is nulled first, so a second unbind fails here instead of clearing an already
        // cleared fragment again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llStoredPaymentCardsManageArea = null;
        target.flStorePickerHolder = null;
        target.etStorePicker = null;
        target.btnAddPaymentCard = null;
        target.rvPaymentCards = null;
        target.tvListEmptyHint = null;
        target.srlRefresh = null;
        target.ivArrowDown = null;

        // Listeners are removed through the views kept in this class, because the fragment's own
        // references were nulled just above.
        etStorePickerView.setOnClickListener(null);
        etStorePickerView = null;
        btnAddPaymentCardView.setOnClickListener(null);
        btnAddPaymentCardView = null;
    }
}

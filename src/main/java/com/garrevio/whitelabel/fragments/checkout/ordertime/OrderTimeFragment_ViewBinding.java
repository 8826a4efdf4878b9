/*
 * Connects an OrderTimeFragment to the views of its layout. The constructor finds each required
 * view by id and writes it into the fragment's fields. For the six payment buttons it also sets a
 * debounced click listener that calls the matching fragment method. unbind() reverses this by
 * clearing the fragment reference, nulling every bound field and then removing those six
 * listeners; it may run only once, and a second call throws. The Google Pay root, its icon and the
 * card-image views are bound as fields only.
 */
package com.garrevio.whitelabel.fragments.checkout.ordertime;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.garrevio.whitelabel.views.EditTextSimple;
import com.garrevio.whitelabel.views.ImageViewStyled;

import uk.co.hungrrr.foodappe.R;

/**
 * Holds the fragment plus the six payment-button views that get click listeners here. unbind() can then
 * detach exactly those listeners after the fragment's fields are cleared.
 */
public final class OrderTimeFragment_ViewBinding implements Unbinder {
    /**
     * Non-null only between construction and unbind(), and unbind() uses it as the marker that the
     * bindings are still live.
     */
    private OrderTimeFragment target;

    private View payPalButtonView;

    private View cashButtonView;

    private View stripeButtonView;

    private View squareButtonView;

    private View realexButtonView;

    private View loyaltyPointsButtonView;

    /**
     * Every lookup is required, so a layout that lacks any of these ids makes construction fail
     * with an exception whose message names the field. Fields bound before the failing lookup stay
     * set.
     */
    public OrderTimeFragment_ViewBinding(OrderTimeFragment fragment, View source) {
        this.target = fragment;

        fragment.topTotalItemCountView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvItemCount, "field 'topTotalItemCountView'", TextView.class);
        fragment.topTotalCostView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvTotalCost, "field 'topTotalCostView'", TextView.class);
        fragment.vgSubscriptionInfoRoot = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.vgSubscriptionInfoRoot, "field 'vgSubscriptionInfoRoot'", ViewGroup.class);
        fragment.tvSubscriptionInfoHeader = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvSubscriptionInfoHeader, "field 'tvSubscriptionInfoHeader'", TextView.class);
        fragment.tvSubscriptionInfoContent = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvSubscriptionInfoContent, "field 'tvSubscriptionInfoContent'", TextView.class);
        // findRequiredView without a type leaves the field as a plain View. The AsType lookups
        // also check the view's class and fail if it differs.
        fragment.llTimeAndDatePickers = butterknife.internal.Utils.findRequiredView(source, R.id.llTimeAndDatePickers, "field 'llTimeAndDatePickers'");
        fragment.divAdditionalInfo = butterknife.internal.Utils.findRequiredView(source, R.id.divAdditionalInfo, "field 'divAdditionalInfo'");
        fragment.llDatePicker = butterknife.internal.Utils.findRequiredView(source, R.id.llDatePicker, "field 'llDatePicker'");
        fragment.divDatePicker = butterknife.internal.Utils.findRequiredView(source, R.id.divDatePicker, "field 'divDatePicker'");
        fragment.tvSelectedDate = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvSelectedDate, "field 'tvSelectedDate'", TextView.class);
        fragment.ivDatePickerArrow = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ivDatePickerArrow, "field 'ivDatePickerArrow'", ImageViewStyled.class);
        fragment.tvSelectTime = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvSelectTime, "field 'tvSelectTime'", TextView.class);
        fragment.llTimePeriod = butterknife.internal.Utils.findRequiredView(source, R.id.llTimePeriod, "field 'llTimePeriod'");
        fragment.llProgressBarContainer = butterknife.internal.Utils.findRequiredView(source, R.id.llProgressBarContainer, "field 'llProgressBarContainer'");
        fragment.ivTimePickerArrow = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ivTimePickerArrow, "field 'ivTimePickerArrow'", ImageViewStyled.class);
        fragment.tvTimePeriod = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvTimePeriod, "field 'tvTimePeriod'", TextView.class);
        fragment.etAdditionalInformation = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.etAdditionalInformation, "field 'etAdditionalInformation'", EditTextSimple.class);
        fragment.llButtonLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.llButtonLayout, "field 'llButtonLayout'", LinearLayout.class);
        fragment.llPaypalImages = butterknife.internal.Utils.findRequiredView(source, R.id.llPaypalImages, "field 'llPaypalImages'");
        // One local is reused for each button: the view is looked up, cast into the fragment
        // field, saved in its own binding field and then given a listener.
        View view;
        // The description names both the field and the method, since a missing bPayPal view breaks
        // both bindings.
        view = butterknife.internal.Utils.findRequiredView(source, R.id.bPayPal, "field 'paypalButton' and method 'onPayWithPayPal'");
        fragment.paypalButton = butterknife.internal.Utils.castView(view, R.id.bPayPal, "field 'paypalButton'", Button.class);
        // A separate reference is kept because unbind() nulls the fragment's field but still needs this
        // view to remove the listener.
        this.payPalButtonView = view;
        // The listener holds the fragment directly, not through target. It keeps the fragment
        // reachable from the view until unbind() removes it.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                fragment.onPayWithPayPal();
            }
        });
        // The cash button follows the PayPal steps: field, saved view, then a listener that calls
        // onPayWithCash().
        view = butterknife.internal.Utils.findRequiredView(source, R.id.bPayCash, "field 'cashButton' and method 'onPayWithCash'");
        fragment.cashButton = butterknife.internal.Utils.castView(view, R.id.bPayCash, "field 'cashButton'", Button.class);
        this.cashButtonView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                fragment.onPayWithCash();
            }
        });
        // These four views are bound as fields only, and no listener is set on them in this class.
        fragment.googlePayButtonRoot = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.googlePayButtonRoot, "field 'googlePayButtonRoot'", FrameLayout.class);
        fragment.ivGooglePayIcon = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ivGooglePayIcon, "field 'ivGooglePayIcon'", ImageView.class);
        fragment.acceptedCardsLayoutRoot = butterknife.internal.Utils.findRequiredView(source, R.id.acceptedCardsLayoutRoot, "field 'acceptedCardsLayoutRoot'");
        fragment.acceptedCardsImagesRoot = butterknife.internal.Utils.findRequiredView(source, R.id.acceptedCardsImagesRoot, "field 'acceptedCardsImagesRoot'");
        // The Stripe, Square, Realex and loyalty-points buttons repeat the same three steps. Each
        // listener calls the fragment method named in its description string.
        view = butterknife.internal.Utils.findRequiredView(source, R.id.bPayWithStripe, "field 'stripeButton' and method 'onPayWithStripe'");
        fragment.stripeButton = butterknife.internal.Utils.castView(view, R.id.bPayWithStripe, "field 'stripeButton'", Button.class);
        this.stripeButtonView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                fragment.onPayWithStripe();
            }
        });
        view = butterknife.internal.Utils.findRequiredView(source, R.id.bPayWithSquare, "field 'squareButton' and method 'onPayWithSquare'");
        fragment.squareButton = butterknife.internal.Utils.castView(view, R.id.bPayWithSquare, "field 'squareButton'", Button.class);
        this.squareButtonView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                fragment.onPayWithSquare();
            }
        });
        view = butterknife.internal.Utils.findRequiredView(source, R.id.bPayWithRealex, "field 'realexButton' and method 'onPayWithRealex'");
        fragment.realexButton = butterknife.internal.Utils.castView(view, R.id.bPayWithRealex, "field 'realexButton'", Button.class);
        this.realexButtonView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                fragment.onPayWithRealex();
            }
        });
        // The fragment field here is bPayLoyaltyPoints, and its saved view goes into
        // loyaltyPointsButtonView.
        view = butterknife.internal.Utils.findRequiredView(source, R.id.bPayLoyaltyPoints, "field 'bPayLoyaltyPoints' and method 'onPayWithLoyaltyPoints'");
        fragment.bPayLoyaltyPoints = butterknife.internal.Utils.castView(view, R.id.bPayLoyaltyPoints, "field 'bPayLoyaltyPoints'", Button.class);
        this.loyaltyPointsButtonView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                fragment.onPayWithLoyaltyPoints();
            }
        });
        // The substitutions row, checkbox and label are bound last, and the checkbox gets no
        // listener in this class.
        fragment.llAllowSubstitutions = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.llAllowSubstitutions, "field 'llAllowSubstitutions'", LinearLayout.class);
        fragment.cbAllowSubstitutions = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.cbAllowSubstitutions, "field 'cbAllowSubstitutions'", CheckBox.class);
        fragment.tvAllowSubstitutions = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvAllowSubstitutions, "field 'tvAllowSubstitutions'", TextView.class);
    }

    @Override
    public void unbind() {
        OrderTimeFragment fragment = this.target;
        // Throws if unbind() has already run. target is the only state checked.
        if (fragment == null) throw new IllegalStateException("Bindings already cleared.");

        // Cleared before the field writes below, so even if a later step threw, another unbind()
        // would still be refused.
        this.target = null;

        // Fields are nulled in the order they were bound. The views stay in the layout, and only
        // the fragment stops referencing them.
        fragment.topTotalItemCountView = null;
        fragment.topTotalCostView = null;
        fragment.vgSubscriptionInfoRoot = null;
        fragment.tvSubscriptionInfoHeader = null;
        fragment.tvSubscriptionInfoContent = null;
        fragment.llTimeAndDatePickers = null;
        fragment.divAdditionalInfo = null;
        fragment.llDatePicker = null;
        fragment.divDatePicker = null;
        fragment.tvSelectedDate = null;
        fragment.ivDatePickerArrow = null;
        fragment.tvSelectTime = null;
        fragment.llTimePeriod = null;
        fragment.llProgressBarContainer = null;
        fragment.ivTimePickerArrow = null;
        fragment.tvTimePeriod = null;
        fragment.etAdditionalInformation = null;
        fragment.llButtonLayout = null;
        fragment.llPaypalImages = null;
        fragment.paypalButton = null;
        fragment.cashButton = null;
        fragment.googlePayButtonRoot = null;
        fragment.ivGooglePayIcon = null;
        fragment.acceptedCardsLayoutRoot = null;
        fragment.acceptedCardsImagesRoot = null;
        fragment.stripeButton = null;
        fragment.squareButton = null;
        fragment.realexButton = null;
        fragment.bPayLoyaltyPoints = null;
        fragment.llAllowSubstitutions = null;
        fragment.cbAllowSubstitutions = null;
        fragment.tvAllowSubstitutions = null;

        // Uses the saved reference because the fragment's button fields were nulled above.
        // Removing the listener drops the view's hold on the fragment.
        this.payPalButtonView.setOnClickListener(null);
        this.payPalButtonView = null;

        // The remaining buttons are handled the same way. A constructor that returned normally set
        // all six saved views, so none is null here.
        this.cashButtonView.setOnClickListener(null);
        this.cashButtonView = null;

        this.stripeButtonView.setOnClickListener(null);
        this.stripeButtonView = null;

        this.squareButtonView.setOnClickListener(null);
        this.squareButtonView = null;

        this.realexButtonView.setOnClickListener(null);
        this.realexButtonView = null;

        this.loyaltyPointsButtonView.setOnClickListener(null);
        this.loyaltyPointsButtonView = null;
    }
}

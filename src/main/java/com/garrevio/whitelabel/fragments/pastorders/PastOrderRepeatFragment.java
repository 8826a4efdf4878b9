package com.garrevio.whitelabel.fragments.pastorders;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garrevio.whitelabel.AnalyticsLogger;
import com.garrevio.whitelabel.di.AppComponentHolder;
import com.garrevio.whitelabel.fragments.BaseTabFragment;
import com.garrevio.whitelabel.models.orders.OrdersState;
import com.garrevio.whitelabel.models.orders.PastOrder;

import java.util.Locale;

import uk.co.hungrrr.foodappe.R;

/**
 * Shows one past order, picked by index into OrdersState.orders, and titles its tab with that
 * order's date.
 */
public final class PastOrderRepeatFragment extends BaseTabFragment {

    OrdersState pastOrders;
    AnalyticsLogger toolbar;

    private PastOrderDetailsProvider detailsProvider;

    /**
     *
     * @return The arguments for a new PastOrderRepeatFragment.
     */
    public static Bundle newInstance(int tabIndex, int position) {
        // The stored position is only an index. It points at whatever array pastOrders holds when
        // onViewCreated runs.
        Bundle args = BaseTabFragment.createArguments(tabIndex);

        args.putInt("ARG_PAST_ORDER_POS", position);

        return args;
    }

    /**
     * Injects dependencies and shows the selected past order.
     * Called immediately after the view has been inflated.
     * @param savedInstanceState a Bundle.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Injection happens here, so pastOrders and toolbar are null in any earlier lifecycle
        // callback.
        AppComponentHolder.getComponent()
                .inject(this);
        PastOrder[] orders = pastOrders.orders;
        if (orders != null) {
            // No bounds check. If the array has shrunk since the position was taken, this throws
            // ArrayIndexOutOfBoundsException.
            PastOrder order = orders[getArguments()
                    .getInt("ARG_PAST_ORDER_POS")];
            detailsProvider = new PastOrderDetailsProvider();
            detailsProvider.bindOrder(getMainActivity(), view, order, true, this::closeFragment);
            // The title is the order date formatted for Locale.getDefault().
            setTabTitle(getTabIndex(), org.joda.time.format.DateTimeFormat.mediumDate()
                    .withLocale(Locale.getDefault())
                    .print(order.orderTime));
            toolbar.logScreen("Past Order");
        } else {
            // With no array there is nothing to show. The exception is passed to Timber.e and the
            // screen goes back.
            timber.log.Timber.e(new IllegalStateException("past Orders array unexpectedly null!"));
            navigateBack();
        }
    }

    /**
     * Closes this screen; handed to the details provider as its callback.
     */
    private void closeFragment() {
        navigateBack();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.past_order_repeat_fragment, container, false);
    }
}

/*
 * Fetches one past order by id and token and shows it in a dialog, using the same detail binding
 * as the order history. newInstance stores both values as fragment arguments, and onCreate injects
 * the dependencies. onViewCreated hides the content and starts the request. onOrderLoaded then
 * either binds the order and reveals the content or dismisses the dialog. The content field is the
 * shared state that lets a late response notice that the view is gone.
 */
package com.garrevio.whitelabel.fragments.pastorders;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.garrevio.whitelabel.AppConfig2;
import com.garrevio.whitelabel.activities.WhitelabelActivity;
import com.garrevio.whitelabel.di.AppComponentHolder;
import com.garrevio.whitelabel.logic.usecases.orders.UCGetPastOrder;
import com.garrevio.whitelabel.models.orders.PastOrder;
import com.garrevio.whitelabel.models.store.BusinessProfile;

import uk.co.hungrrr.foodappe.R;

/**
 * Shows one past order that is not in the member's order list, for example one opened from a
 * link: it is fetched by its id and token and shown with the same details as the order history,
 * without the repeat option.
 */
public class PastOrderDialog extends DialogFragment {

    /**
     * Argument keys written by newInstance and read back in onViewCreated; both sides must use the
     * same constants.
     */
    private static final String ARG_ORDER_ID = "orderId";
    private static final String ARG_ORDER_TOKEN = "orderToken";

    // Set by PastOrderDialog_MembersInjector
    BusinessProfile businessProfile;
    AppConfig2 resourceProvider;
    UCGetPastOrder ucGetPastOrder;

    /**
     * The inflated root, null before onViewCreated and after onDestroyView, which is what
     * onOrderLoaded checks.
     */
    private View content;

    /**
     * The values go into the arguments Bundle so they are still there when the system recreates
     * the fragment.
     */
    public static PastOrderDialog newInstance(int orderId, String orderToken) {
        Bundle args = new Bundle();
        args.putInt(ARG_ORDER_ID, orderId);
        args.putString(ARG_ORDER_TOKEN, orderToken);
        PastOrderDialog dialog = new PastOrderDialog();
        dialog.setArguments(args);
        return dialog;
    }

    public void showIn(FragmentManager fragmentManager) {
        show(fragmentManager, PastOrderDialog.class.getSimpleName());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs here, before onViewCreated reads resourceProvider and ucGetPastOrder.
        AppComponentHolder.getComponent().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.past_order_repeat_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        content = view;
        // Nothing is shown until the order has arrived
        content.setVisibility(View.INVISIBLE);

        // A null colour leaves the layout's own background in place.
        Integer background = resourceProvider.menuBackgroundColor.get();
        if (background != null) {
            view.setBackgroundColor(background);
        }

        // requireArguments throws if the dialog was created without newInstance.
        Bundle args = requireArguments();
        UCGetPastOrder.Request request = UCGetPastOrder.forOrder(args.getInt(ARG_ORDER_ID), args.getString(ARG_ORDER_TOKEN));
        ucGetPastOrder.run(request).subscribe(this::onOrderLoaded, true, this::dismissAllowingStateLoss);
    }

    private void onOrderLoaded(UCGetPastOrder.Response response) {
        // The response can arrive after the dialog was removed or its view destroyed, and binding
        // then would touch a detached or cleared view.
        if (!isAdded() || content == null) {
            return;
        }
        // Null means an app update is required; a false status or no order means it was not found
        if (response == null || response.result == null || !response.result.status || response.result.order == null
                || !(requireActivity() instanceof WhitelabelActivity)) {
            // The toast is shown only for a non-null response, so the null case closes the dialog
            // without a message.
            if (response != null) {
                Toast.makeText(requireContext(), R.string.past_order_not_found, Toast.LENGTH_SHORT).show();
            }
            // The response may land after the activity has saved its state, where a plain dismiss
            // would throw, hence dismissAllowingStateLoss.
            dismissAllowingStateLoss();
            return;
        }

        PastOrder order = new PastOrder(response.result.order);
        // bindOrder takes a WhitelabelActivity, which is why the check above dismisses the dialog
        // when the host is any other activity.
        new PastOrderDetailsProvider().bindOrder((WhitelabelActivity) requireActivity(), content, order, false, this::dismissAllowingStateLoss);
        if (getDialog() != null) {
            // For a business named Cafe and order 42 the title is Cafe #42; with no business name
            // it is #42.
            String business = businessProfile.businessName != null ? businessProfile.businessName + " " : "";
            getDialog().setTitle(business + "#" + order.businessOrderId);
        }
        content.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroyView() {
        content = null;
        super.onDestroyView();
    }
}

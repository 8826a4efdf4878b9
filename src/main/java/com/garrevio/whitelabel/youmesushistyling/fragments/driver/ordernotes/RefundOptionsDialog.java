/*
 * Shows a dialog that lets a driver pick a refund reason for one order row, or clear the reason,
 * or cancel. newInstance stores the row, its current reason and a listener in fields.
 * onCreateDialog then injects dependencies, builds the option list with getRefundOptions, and
 * hands it to a RefundOptionsAdapter that calls back onOptionSelected. That method closes the
 * dialog and forwards the chosen reason, which may be null, together with the same row to the
 * OnRefundStateListener. Because these inputs live only in fields, the instance is retained across
 * configuration changes.
 */
package com.garrevio.whitelabel.youmesushistyling.fragments.driver.ordernotes;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garrevio.whitelabel.AppConfig2;
import com.garrevio.whitelabel.di.AppComponentHolder;
import com.garrevio.whitelabel.models.store.BusinessProfile;
import com.garrevio.whitelabel.youmesushistyling.driverorders.RefundReason;
import com.garrevio.whitelabel.youmesushistyling.driverorders.SummaryRow;

import java.util.ArrayList;
import java.util.List;

import uk.co.hungrrr.foodappe.R;

public class RefundOptionsDialog extends DialogFragment implements RefundOptionsAdapter.OnOptionSelectedListener {

    //REGION:BUTTERKNIFE FIELDS
    @BindView(R.id.tvRefundOptionsTitle)
    TextView tvRefundOptionsTitle;

    @BindView(R.id.tvRefundOptionsMessage)
    TextView tvRefundOptionsMessage;

    @BindView(R.id.rvRefundOptions)
    RecyclerView rvRefundOptions;

    //REGION:FIELDS
    private RefundOptionsDialog.OnRefundStateListener listener;
    private SummaryRow orderItem;
    private RefundOptionsAdapter adapter;
    /**
     * The reason already set on the row, or null if none. It hides the matching choice and decides
     * whether a clear choice is offered.
     */
    private RefundReason refundReason;

    //REGION:INJECTED FIELDS
    BusinessProfile businessProfile;
    AppConfig2 appConfig;

    /**
     * Entry point to instantiate the component
     */
    public static RefundOptionsDialog newInstance(SummaryRow item, RefundReason currentRefundReason, RefundOptionsDialog.OnRefundStateListener listener) {

        RefundOptionsDialog dialog = new RefundOptionsDialog();
        dialog.listener = listener;
        dialog.orderItem = item;
        dialog.refundReason = currentRefundReason;
        return dialog;
    }

    //REGION:LIFECYCLE METHODS
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retaining the instance keeps listener, orderItem and refundReason across configuration
        // changes, because none of them is saved in the arguments bundle.
        setRetainInstance(true);
        // Restored by the system after the process was gone, the row and listener are lost: the
        // dialog closes instead of being shown.
        if (orderItem == null) {
            setShowsDialog(false);
            dismissAllowingStateLoss();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        LayoutInflater inflater = requireActivity().getLayoutInflater();
        View view = inflater.inflate(R.layout.driver_order_notes_refund_options_dialog, null);

        ButterKnife.bind(this, view);
        // Injection must run before getRefundOptions below, which reads appConfig.
        AppComponentHolder.getComponent().inject(this);

        tvRefundOptionsTitle.setText(R.string.driver_app_order_line_choose_option_title);
        // The row's title fills the message placeholder, so orderItem and its title must be
        // non-null here.
        tvRefundOptionsMessage.setText(getString(R.string.driver_app_order_line_choose_option_message, orderItem.getTitle().toString()));

        adapter = new RefundOptionsAdapter(getRefundOptions(), this);
        rvRefundOptions.setLayoutManager(new LinearLayoutManager(requireActivity()));
        rvRefundOptions.addItemDecoration(new DividerItemDecoration(requireActivity(), DividerItemDecoration.VERTICAL));
        rvRefundOptions.setAdapter(adapter);

        builder.setView(view);
        return builder.create();
    }

    //REGION:PUBLIC METHODS

    /**
     * Constructs a collection of available refund options
     */
    public List<RefundOption> getRefundOptions() {
        List<RefundOption> options = new ArrayList<>();

        // Unboxed once and used for the neutral clear and cancel choices; every reason choice is
        // red.
        int textColor = appConfig.textColor.get();

        // Each reason choice is skipped when it equals the current reason. The no-proof-of-age
        // choice also needs an editable row, and the substitute-rejected choice needs a
        // highlighted row. Example: a null reason on an editable, non-highlighted row gives five
        // reason choices plus Cancel, six in all. WRONG_PRODUCT on a highlighted, non-editable row
        // gives DAMAGED_NOT_RETURNED, DAMAGED_RETURNED, SUBSTITUTE_REJECTED, POOR_QUALITY, clear
        // and Cancel.
        if (refundReason != RefundReason.NO_PROOF_OF_AGE && orderItem.isEditable()) {
            options.add(new RefundOption(getString(R.string.driver_app_return_no_proof_of_age),
                                         Color.RED,
                                         RefundReason.NO_PROOF_OF_AGE));
        }

        if (refundReason != RefundReason.DAMAGED_NOT_RETURNED) {
            options.add(new RefundOption(getString(R.string.driver_app_return_reason_damaged_not_returned),
                                         Color.RED,
                                         RefundReason.DAMAGED_NOT_RETURNED));
        }

        if (refundReason != RefundReason.DAMAGED_RETURNED) {
            options.add(new RefundOption(getString(R.string.driver_app_return_reason_damaged_returned),
                                         Color.RED,
                                         RefundReason.DAMAGED_RETURNED));
        }

        if (refundReason != RefundReason.SUBSTITUTE_REJECTED && orderItem.isHighlighted()) {
            options.add(new RefundOption(getString(R.string.driver_app_return_reason_substitute_rejected),
                                         Color.RED,
                                         RefundReason.SUBSTITUTE_REJECTED));
        }

        if (refundReason != RefundReason.WRONG_PRODUCT) {
            options.add(new RefundOption(getString(R.string.driver_app_return_reason_wrong_product),
                                         Color.RED,
                                         RefundReason.WRONG_PRODUCT));
        }

        if (refundReason != RefundReason.POOR_QUALITY) {
            options.add(new RefundOption(getString(R.string.driver_app_return_reason_poor_quality),
                                         Color.RED,
                                         RefundReason.POOR_QUALITY));
        }

        // Clearing is offered only when a reason is already set.
        if (refundReason != null) {
            options.add(new RefundOption(getString(R.string.driver_app_return_clear_refund_request),
                                         textColor,
                                         RefundReason.CLEAR_REFUND_REQUEST));
        }

        // Cancel is always last and carries a null reason, which onOptionSelected forwards to the
        // listener as it is.
        options.add(new RefundOption(getString(R.string.cancel),
                                     textColor,
                                     null));

        return options;
    }

    //REGION:OVERRIDDEN METHODS
    @Override
    public void onOptionSelected(RefundReason reason) {
        // The dialog is dismissed first, then the listener gets the reason and the row; a null
        // reason here means Cancel was chosen.
        dismiss();

        if (listener != null) {
            listener.onRefundStateSelected(reason, orderItem);
        }
    }

    //REGION:INNER CLASSES
    public interface OnRefundStateListener {
        void onRefundStateSelected(RefundReason reason, SummaryRow orderItem);
    }
}

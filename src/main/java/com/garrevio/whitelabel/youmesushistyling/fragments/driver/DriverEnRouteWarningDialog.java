/*
 * Shows a non-cancelable alert dialog with a custom layout and a green confirm button, and reports
 * the confirm tap to a listener the caller supplies. newInstance stores the listener, and onCreate
 * makes the dialog non-cancelable. onCreateDialog inflates the layout, binds its views through
 * ButterKnife and injects the business profile. ButterKnife routes the button's clicks to
 * onConfirm.
 */
package com.garrevio.whitelabel.youmesushistyling.fragments.driver;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garrevio.whitelabel.di.AppComponentHolder;
import com.garrevio.whitelabel.models.store.BusinessProfile;

import javax.inject.Inject;

import uk.co.hungrrr.foodappe.R;

/**
 * Shows the layout with a confirm button. A tap runs the listener first, then the dialog's own dismiss()
 * call.
 */
public class DriverEnRouteWarningDialog extends DialogFragment {

    public interface OnConfirmListener {
        void onConfirm();
    }

    /**
     * Held only in this field, not in the arguments bundle, so a dialog the framework re-creates
     * from scratch has no listener.
     */
    private OnConfirmListener confirmListener;

    @BindView(R.id.ivImage)
    ImageView ivImage;

    @BindView(R.id.tvContent)
    TextView tvContent;

    @BindView(R.id.btnConfirm)
    Button btnConfirm;

    @Inject
    BusinessProfile sessionManager;

    public static DriverEnRouteWarningDialog newInstance(OnConfirmListener confirmListener) {

        DriverEnRouteWarningDialog dialog = new DriverEnRouteWarningDialog();

        dialog.confirmListener = confirmListener;

        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setRetainInstance(false);
        // Back presses and outside touches do not close the dialog, so onConfirm's dismiss() is
        // the only way out shown here.
        setCancelable(false);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());

        // Inflated with a null parent because AlertDialog places the view itself. Binding has to
        // come next, before btnConfirm is read two lines below.
        View view = requireActivity().getLayoutInflater().inflate(R.layout.driver_en_route_warning_dialog, null);
        ButterKnife.bind(this, view);

        AppComponentHolder.getComponent().inject(this);

        btnConfirm.setTextColor(ContextCompat.getColor(requireContext(), R.color.green));

        builder.setView(view);

        return builder.create();
    }

    @OnClick(R.id.btnConfirm)
    public void onConfirm() {
        // No listener means the tap only runs dismiss().
        if (confirmListener != null)
            confirmListener.onConfirm();

        dismiss();
    }
}

/*
 * Shows a modal dialog where the user types a verification code, with buttons to submit it,
 * request a new one or cancel. newInstance stores the header, content text and listener directly
 * on the instance. onCreateDialog inflates the layout, binds the views and wires a length gate on
 * the submit button. Each button handler reports to the listener and closes the dialog. Because
 * the listener lives only in a field, setRetainInstance keeps it across configuration changes, and
 * a dialog restored without it dismisses itself in onCreate.
 */
package com.garrevio.whitelabel.fragments.refer;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garrevio.whitelabel.di.AppComponentHolder;
import com.garrevio.whitelabel.models.store.BusinessProfile;

import uk.co.hungrrr.foodappe.R;

public class InviteVerificationDialog extends DialogFragment {

    /**
     * Each button handler below calls one of these callbacks on the host before the dialog is
     * dismissed.
     */
    public interface InviteVerificationListener {
        void onCodeSubmitted (String code);
        void onResendRequested ();
        void onCancelled ();
    }

    @BindView(R.id.tvHeader)                        TextView tvHeader;
    @BindView(R.id.tvContent)                       TextView tvContent;
    @BindView(R.id.etVerificationCode)              EditText etVerificationCode;
    @BindView(R.id.btnSubmit)                       TextView btnSubmit;
    @BindView(R.id.btnResendCode)                   TextView btnResendCode;
    @BindView(R.id.btnCancel)                       TextView btnCancel;

    BusinessProfile               referralConfig;

    private String header, content;
    private InviteVerificationListener  listener;

    /**
     * The values are set as fields rather than fragment arguments, so they exist only on this
     * instance and depend on the retained instance to survive a rotation.
     */
    public static InviteVerificationDialog newInstance (String header, String content, InviteVerificationListener listener) {
        InviteVerificationDialog dialog = new InviteVerificationDialog();
        dialog.header = header;
        dialog.content = content;
        dialog.listener = listener;
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this instance, with its header, content and listener fields, when the activity is
        // recreated for a configuration change.
        this.setRetainInstance(true);
        // Restored by the system after the process was gone, the listener is lost: the dialog
        // closes instead of being shown.
        if (listener == null) {
            setShowsDialog(false);
            dismissAllowingStateLoss();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        AlertDialog.Builder builder = new AlertDialog.Builder(this.requireActivity());

        LayoutInflater inflater = requireActivity().getLayoutInflater();
        View layout = inflater.inflate(R.layout.invite_verification_dialog, null);
        // Binding must run before the view fields below are used, because it is what assigns them
        // from the inflated layout.
        ButterKnife.bind(this, layout);

        AppComponentHolder.getComponent().inject(this);

        tvHeader.setText(header);
        tvContent.setText(content);

        etVerificationCode.setHint(R.string.refer_a_friend_submit_code_text_field_placeholder);
        // Letters are upper-cased as they are entered, so the code later handed to onCodeSubmitted
        // is upper-case.
        etVerificationCode.setFilters(new InputFilter[] {new InputFilter.AllCaps()});
        // Starts disabled because the field starts empty; the watcher below re-evaluates the
        // button after every edit.
        btnSubmit.setEnabled(false);

        etVerificationCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }

            @Override
            public void afterTextChanged(Editable editable) {
                String str = editable.toString();
                // Submitting is only possible once at least 6 characters were entered
                if (str == null || str.isEmpty() || str.length() < 6) {
                    // For example, "AB12C" (5 characters) keeps Submit disabled and "AB12CD"
                    // enables it; deleting back to 5 characters disables it again.
                    btnSubmit.setEnabled(false);
                } else {
                    btnSubmit.setEnabled(true);
                }
            };
        });

        builder.setView(layout);

        return builder.create();
    }

    /**
     * InviteVerificationDialog_ViewBinding routes btnSubmit, btnResendCode and btnCancel here.
     * Each handler notifies the listener first and then calls dismiss().
     */
    @OnClick(R.id.btnSubmit)
    public void onSubmit () {
        listener.onCodeSubmitted(etVerificationCode.getText().toString());
        this.dismiss();
    }

    @OnClick(R.id.btnResendCode)
    public void onResendCode () {
        listener.onResendRequested();
        this.dismiss();
    }

    @OnClick(R.id.btnCancel)
    public void onCancel () {
        listener.onCancelled();
        this.dismiss();
    }
}

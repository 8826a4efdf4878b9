/*
 * Builds and shows a dialog that asks for an email address and hands it to a callback, along with
 * the email check it uses. create inflates the layout, shows the dialog, then disables Send and
 * lets a TextWatcher switch it on and off as the text becomes a valid address.
 */
package com.garrevio.whitelabel.fragments;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.garrevio.whitelabel.views.DialogUtils;

import rx.functions.Action1;

import uk.co.hungrrr.foodappe.R;

public class EmailCaptureDialogs {

    // region Coming soon dialog

    public static MaterialDialog create(Context ctx, String content, Action1<String> onSubmit) {
        LinearLayout v = (LinearLayout) LayoutInflater.from(ctx).inflate(R.layout.coming_soon_dialog, null);
        final TextView txContent = v.findViewById(R.id.tvContent);
        final EditText edtEmailAddress = v.findViewById(R.id.etEmailAddress);

        // With null content, the text from the layout stays.
        if (content != null) {
            txContent.setText(content);
        }

        MaterialDialog.Builder b = DialogUtils.newBaseDialog(ctx);
        // autoDismiss(false) keeps the dialog open after Send is tapped, and Cancel closes it
        // through dismissDialog.
        b.customView(v, true)
            .title(R.string.start_new_stores_capture_title)
            .negativeText(R.string.cancel).onNegative(EmailCaptureDialogs::dismissDialog)
            .positiveText(R.string.start_new_stores_capture_send).onPositive((dialog, action) -> {
                // Submit the request
                String email = edtEmailAddress.getText().toString();
                // A null onSubmit or an empty field makes Send do nothing, and the text is passed
                // as typed, untrimmed.
                if (onSubmit != null && !email.isEmpty()) { onSubmit.call(email); }
            }) .autoDismiss(false);
        // show() builds and displays the dialog, so the action buttons exist for the lines below.
        final MaterialDialog emailDialog = b.show();

        // Disable the submit button until the email is valid
        emailDialog.getActionButton(DialogAction.POSITIVE).setEnabled(false);
        edtEmailAddress.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (EmailCaptureDialogs.isValidEmail(s.toString()))
                    emailDialog.getActionButton(DialogAction.POSITIVE).setEnabled(true);
                else
                    emailDialog.getActionButton(DialogAction.POSITIVE).setEnabled(false);
            }
        });

        return emailDialog;
    }

    /**
     * The same as create, which already shows the dialog it returns.
     */
    public static MaterialDialog show(Context ctx, String content, Action1<String> onSubmit) {
        return create(ctx, content, onSubmit);
    }

    private static void dismissDialog(MaterialDialog materialDialog, DialogAction dialogAction) {
        if (materialDialog != null) {
            // Uses cancel() rather than dismiss(), so any cancel listener on the dialog also
            // fires.
            materialDialog.cancel();
        }
    }

    // endregion

    // region Common code

    public static boolean isValidEmail(CharSequence target) {
        // Empty or null text returns false before the platform EMAIL_ADDRESS pattern runs, and
        // matches() needs the whole text to match, so trailing spaces fail.
        return !TextUtils.isEmpty(target) && android.util.Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }

    // endregion

}

/*
 * Connects ForgetPasswordFragment's layout to its fields. The constructor looks up each view by
 * id, casts it to the field's type and stores it, and routes clicks on the reset button to
 * onResetPasswordAndLogin. unbind reverses this by nulling the fields and detaching the click
 * listener, and it can run only once.
 */
package com.garrevio.whitelabel.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrevio.whitelabel.views.EditTextSimple;
import com.garrevio.whitelabel.views.StyledButton;

import uk.co.hungrrr.foodappe.R;

public final class ForgetPasswordFragment_ViewBinding
        implements Unbinder {
    private ForgetPasswordFragment target;

    private View buttonView;

    /**
     * findRequiredView and findRequiredViewAsType throw when an id is missing or the type doesn't
     * match, naming the field in the message. A layout change that drops one of these ids
     * therefore fails here rather than later with a null field.
     */
    public ForgetPasswordFragment_ViewBinding(ForgetPasswordFragment target, View view) {
        this.target = target;
        target.toolbarForDialog = Utils.findRequiredViewAsType(view, R.id.toolbarForDialog, "field 'toolbarForDialog'", LinearLayout.class);
        target.tvEmailAddress = Utils.findRequiredViewAsType(view, R.id.tvEmailAddress, "field 'tvEmailAddress'", TextView.class);
        target.etResetCode = Utils.findRequiredViewAsType(view, R.id.etResetCode, "field 'etResetCode'", EditTextSimple.class);
        target.etNewPassword = Utils.findRequiredViewAsType(view, R.id.etNewPassword, "field 'etNewPassword'", EditTextSimple.class);
        target.etVerifyPassword = Utils.findRequiredViewAsType(view, R.id.etVerifyPassword, "field 'etVerifyPassword'", EditTextSimple.class);

        // This view is both the button field and the click source. It is kept in buttonView so
        // unbind can detach the listener.
        view = Utils.findRequiredView(view, R.id.btnResetPassword, "field 'btnResetPassword' and method 'onResetPasswordAndLogin'");
        target.btnResetPassword = Utils.castView(view, R.id.btnResetPassword, "field 'btnResetPassword'", StyledButton.class);
        buttonView = view;
        // DebouncingOnClickListener suppresses a click that arrives while an earlier one is still
        // being handled on the main thread.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onResetPasswordAndLogin();
            }
        });
    }

    @Override
    public void unbind() {
        ForgetPasswordFragment target = this.target;
        // Nulling target first makes a second unbind throw instead of touching fields that are
        // already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbarForDialog = null;
        target.tvEmailAddress = null;
        target.etResetCode = null;
        target.etNewPassword = null;
        target.etVerifyPassword = null;
        target.btnResetPassword = null;

        buttonView.setOnClickListener(null);
        buttonView = null;
    }
}

/*
 * Stand-in for com.facebook.login.widget.LoginButton of the Facebook Android SDK (sign-in service
 * that can't be reached here). A plain button: a tap answers at once, through the fragment's
 * onActivityResult as the real login screen's result would (or straight to the callback manager
 * without a fragment). The answer is "cancelled" unless a test's own call has set a login with
 * com.facebook.StandInControl.setLogin; then it is a login with that token and those of the read
 * permissions that the test granted.
 */
package com.facebook.login.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.Fragment;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.StandInControl;
import com.facebook.internal.CallbackManagerImpl;
import com.facebook.login.LoginResult;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class LoginButton extends AppCompatButton {

    private static final String EXTRA_TOKEN = "com.facebook.standin.token";
    private static final String EXTRA_PERMISSIONS = "com.facebook.standin.permissions";

    private final List<String> readPermissions = new ArrayList<>();
    private Fragment fragment;
    private CallbackManager callbackManager;

    public LoginButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (getText() == null || getText().length() == 0) setText("Log in with Facebook");
        setOnClickListener(v -> logIn());
    }

    public void setReadPermissions(List<String> permissions) {
        readPermissions.clear();
        readPermissions.addAll(permissions);
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    public void registerCallback(CallbackManager callbackManager, final FacebookCallback<LoginResult> callback) {
        this.callbackManager = callbackManager;
        ((CallbackManagerImpl) callbackManager).registerCallback(CallbackManagerImpl.LOGIN_REQUEST_CODE,
                (resultCode, data) -> {
                    if (resultCode == Activity.RESULT_OK && data != null && data.hasExtra(EXTRA_TOKEN)) {
                        Set<String> granted = new HashSet<>(data.getStringArrayListExtra(EXTRA_PERMISSIONS));
                        callback.onSuccess(new LoginResult(new AccessToken(data.getStringExtra(EXTRA_TOKEN), granted)));
                    } else {
                        callback.onCancel();
                    }
                    return true;
                });
    }

    private void logIn() {
        final Intent data = new Intent();
        final int resultCode;
        String token = StandInControl.getLoginToken();
        if (token != null) {
            ArrayList<String> granted = new ArrayList<>();
            for (String permission : readPermissions) {
                if (StandInControl.getLoginPermissions().contains(permission)) granted.add(permission);
            }
            data.putExtra(EXTRA_TOKEN, token).putStringArrayListExtra(EXTRA_PERMISSIONS, granted);
            resultCode = Activity.RESULT_OK;
        } else {
            resultCode = Activity.RESULT_CANCELED;
        }

        post(() -> {
            if (fragment != null) {
                if (fragment.isAdded()) {
                    fragment.onActivityResult(CallbackManagerImpl.LOGIN_REQUEST_CODE, resultCode, data);
                }
            } else if (callbackManager != null) {
                callbackManager.onActivityResult(CallbackManagerImpl.LOGIN_REQUEST_CODE, resultCode, data);
            }
        });
    }
}

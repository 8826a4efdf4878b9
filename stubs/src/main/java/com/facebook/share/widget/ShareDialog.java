/*
 * Stand-in for com.facebook.share.widget.ShareDialog of the Facebook Android SDK (share service
 * that can't be reached here). Nothing is shown: show answers at once, through the callback
 * manager as the real dialog's result would. The answer is "cancelled" unless a test's own call
 * has made sharing succeed (com.facebook.StandInControl.setShareSucceeds); content without a link
 * is an error, as in the real SDK.
 */
package com.facebook.share.widget;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.StandInControl;
import com.facebook.internal.CallbackManagerImpl;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareContent;

import java.util.concurrent.atomic.AtomicLong;

public final class ShareDialog {

    private static final String EXTRA_POST_ID = "com.facebook.standin.post_id";
    private static final String EXTRA_ERROR = "com.facebook.standin.error";
    private static final AtomicLong postIds = new AtomicLong();

    private final Activity activity;
    private CallbackManager callbackManager;

    public ShareDialog(Activity activity) {
        this.activity = activity;
    }

    public void registerCallback(CallbackManager callbackManager, final FacebookCallback<Sharer.Result> callback) {
        this.callbackManager = callbackManager;
        ((CallbackManagerImpl) callbackManager).registerCallback(CallbackManagerImpl.SHARE_REQUEST_CODE,
                (resultCode, data) -> {
                    if (data != null && data.hasExtra(EXTRA_ERROR)) {
                        callback.onError(new FacebookException(data.getStringExtra(EXTRA_ERROR)));
                    } else if (resultCode == Activity.RESULT_OK && data != null && data.hasExtra(EXTRA_POST_ID)) {
                        callback.onSuccess(new Sharer.Result(data.getStringExtra(EXTRA_POST_ID)));
                    } else {
                        callback.onCancel();
                    }
                    return true;
                });
    }

    public void show(ShareContent content) {
        final Intent data = new Intent();
        final int resultCode;
        if (content == null || content.getContentUrl() == null) {
            data.putExtra(EXTRA_ERROR, "Must specify a non-null content URL");
            resultCode = Activity.RESULT_CANCELED;
        } else if (StandInControl.isShareSucceeds()) {
            data.putExtra(EXTRA_POST_ID, "standin_post_" + postIds.incrementAndGet());
            resultCode = Activity.RESULT_OK;
        } else {
            resultCode = Activity.RESULT_CANCELED;
        }

        new Handler(Looper.getMainLooper()).post(() -> {
            if (callbackManager != null && !activity.isFinishing()) {
                callbackManager.onActivityResult(CallbackManagerImpl.SHARE_REQUEST_CODE, resultCode, data);
            }
        });
    }
}

package com.garrevio.whitelabel.views;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.garrevio.whitelabel.activities.WhitelabelActivity;
import com.garrevio.whitelabel.di.AppComponentHolder;
import com.garrevio.whitelabel.logic.usecases.UCFacebookShare;
import com.garrevio.whitelabel.models.store.BusinessProfile;

import rx.Subscription;

/**
 * Shares the business's Facebook link through the Facebook share dialog. A completed share is
 * reported to the server; a cancelled or failed one is not. The button does nothing until
 * setActivityBase has given it the activity that hosts the dialog, or when the business has no
 * share link.
 */
public class FacebookShareButton extends AppCompatButton
{
    BusinessProfile priceSettings;
    CallbackManager facebookSdk;
    UCFacebookShare shareUseCase;

    private WhitelabelActivity activity;
    private Subscription reportSubscription;

    public FacebookShareButton(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        AppComponentHolder.getComponent().inject(this);
        setOnClickListener(v -> share());
    }

    public void setActivityBase(WhitelabelActivity activity)
    {
        this.activity = activity;
    }

    private void share()
    {
        String url = priceSettings.facebookShareUrl;
        if (activity == null || TextUtils.isEmpty(url)) return;

        ShareDialog dialog = new ShareDialog(activity);
        dialog.registerCallback(facebookSdk, new FacebookCallback<Sharer.Result>()
        {
            @Override
            public void onSuccess(Sharer.Result result)
            {
                timber.log.Timber.d("shared on facebook, post=%s", result.getPostId());
                reportShare();
            }

            @Override
            public void onCancel()
            {
            }

            @Override
            public void onError(FacebookException error)
            {
                timber.log.Timber.w("facebook share failed: %s", error.getMessage());
            }
        });
        dialog.show(new ShareLinkContent.Builder().setContentUrl(Uri.parse(url)).build());
    }

    private void reportShare()
    {
        if (reportSubscription != null) reportSubscription.unsubscribe();
        // Errors stay silent: the share itself has already happened.
        reportSubscription = shareUseCase.run(null).subscribe(ignored -> {}, false, () -> {});
    }

    @Override
    protected void onDetachedFromWindow()
    {
        super.onDetachedFromWindow();
        if (reportSubscription != null)
        {
            reportSubscription.unsubscribe();
            reportSubscription = null;
        }
    }
}

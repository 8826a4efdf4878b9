/*
 * Holds at most one pending store review request and shows a review dialog once the app config has
 * version URLs, the business profile is loaded and the app style is ready. The three readiness
 * streams subscribed in the constructor and setPendingReview all lead into
 * showReviewDialogIfReady, so whichever condition is met last shows the dialog. The pending
 * request is cleared once its dialog is posted or once it is too old, so one request yields at
 * most one dialog. The dialog calls back into submitReview, which sends the rating and feedback
 * through the submit use case and reports the outcome with a dialog and the dialog's own
 * callbacks.
 */
package com.garrevio.whitelabel.fragments.storereview;

import android.os.Handler;

import com.garrevio.whitelabel.AppConfig;
import com.garrevio.whitelabel.AppConfig2;
import com.garrevio.whitelabel.activities.WhitelabelActivity;
import com.garrevio.whitelabel.di.AppComponentHolder;
import com.garrevio.whitelabel.progress.ProgressHandler;
import com.garrevio.whitelabel.helpers.AppUtils;
import com.garrevio.whitelabel.logic.usecases.storereview.UCSubmitStoreReview;
import com.garrevio.whitelabel.models.appstyle.AppStyle;
import com.garrevio.whitelabel.models.store.BusinessProfile;

import rx.functions.Action0;
import uk.co.hungrrr.foodappe.R;

public class StoreReviewPrompter {

    /**
     * The package-private fields below are filled by StoreReviewPrompter_MembersInjector during
     * the inject call in the constructor.
     */
    AppConfig appConfig;

    AppConfig2 appContext;

    BusinessProfile businessProfile;

    AppStyle appStyle;

    UCSubmitStoreReview submitStoreReviewUseCase;

    ProgressHandler progressHandler;

    private final WhitelabelActivity activity;
    /**
     * The no-argument Handler is tied to the looper of the thread that builds the prompter, so
     * dialogs posted here run on that thread.
     */
    private final Handler mainHandler = new Handler();

    /**
     * Only one request is held: a second setPendingReview before the first is shown replaces it.
     */
    private StoreReviewParams pendingReview;

    public StoreReviewPrompter(WhitelabelActivity activity) {

        // Injection must come before the subscriptions below, because appConfig, businessProfile
        // and appStyle are null until it runs.
        AppComponentHolder.getComponent().inject(this);

        this.activity = activity;

        appConfig.getVersionUrlsSetObservable()
                .subscribe(this::onVersionUrlsSet);
        businessProfile.getReadyStateObservable()
                .subscribe(this::onProfileReadyChanged);
        appStyle.observeLoginState()
                .subscribe(this::onStyleReadyChanged);
    }

    /**
     * The emitted flag is ignored here and in the next two handlers; readiness is read again from
     * the models themselves.
     */
    private void onVersionUrlsSet(Boolean set) {
        showReviewDialogIfReady();
    }

    private void onProfileReadyChanged(Boolean isReady) {
        showReviewDialogIfReady();
    }

    private void onStyleReadyChanged(Boolean isReady) {
        showReviewDialogIfReady();
    }

    public void setPendingReview(StoreReviewParams params) {
        this.pendingReview = params;
        showReviewDialogIfReady();
    }

    /**
     * The checks run in order: a pending request, then all three readiness flags, then the age of
     * the request.
     */
    private void showReviewDialogIfReady() {

        if (pendingReview == null) {
            return;
        }

        if (!appConfig.hasVersionUrls() || !businessProfile.isProfileLoaded() || !appStyle.isReady()) {
            return;
        }

        // A review requested more than 24 hours ago is discarded for good
        // rather than retried.
        if (!pendingReview.isValidAt(AppUtils.now().minusHours(24))) {
            pendingReview = null;
            return;
        }

        // The store type label and brand are read now, so the dialog shows the values that were
        // current when every condition first held.
        final String storeTypeName = activity.getString(businessProfile.getStoreTypeNameRes(false));
        final String brandName = appContext.getBrandName();
        // The request is copied to a local because the field is cleared on the next line, before
        // the posted runnable runs.
        final StoreReviewParams pending = pendingReview;
        mainHandler.post(() -> showStoreReviewDialog(pending, storeTypeName, brandName));
        // Clearing here stops later readiness events from showing a second dialog for the same
        // request.
        pendingReview = null;
    }

    private void showStoreReviewDialog(StoreReviewParams review, String storeType, String brand) {
        StoreReviewDialog.newInstance(review, storeType, brand, this::submitReview)
                .show(activity.getSupportFragmentManager(), StoreReviewDialog.class.getSimpleName());
    }

    /**
     * The dialog supplies the rating, the feedback and its own success and error actions; the
     * order id and hash come from the stored request.
     */
    private void submitReview(StoreReviewParams params, int rating, String feedback, Action0 onSuccess, Action0 onError) {
        UCSubmitStoreReview.Request request = UCSubmitStoreReview.createRequest(
                params.getOrderId(),
                params.getHash(),
                rating,
                feedback
        );
        // A true result counts as success and false as failure; an error in the stream goes to
        // onSubmitError.
        submitStoreReviewUseCase.run(request)
                .subscribe(submitted -> onSubmitResult(onSuccess, onError, submitted), true, () -> onSubmitError(onError));
    }

    /**
     * Both outcomes end in createErrorDialog; on success it carries the review-submitted title and
     * message. Either callback may be null.
     */
    private void onSubmitResult(Action0 onSuccess, Action0 onError, boolean submitted) {
        if (submitted) {
            if (onSuccess != null) {
                onSuccess.call();
            }
            activity.createErrorDialog(R.string.store_review_submitted_title, R.string.store_review_submitted_message, null);
        } else {
            if (onError != null) {
                onError.call();
            }
            activity.createErrorDialog(R.string.error_general_header, R.string.error_general_body, null);
        }
    }

    /**
     * A failed stream is handled like a false result: the error callback, then the general error
     * dialog.
     */
    private void onSubmitError(Action0 onError) {
        if (onError != null) {
            onError.call();
        }
        activity.createErrorDialog(R.string.error_general_header, R.string.error_general_body, null);
    }
}

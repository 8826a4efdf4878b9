/*
 * Coordinates campaign popups and pending campaign actions for one activity. Popups enter through
 * showDeepLink, which prunes old dismissals on the store's worker thread, skips campaigns the user
 * chose not to see again, and parks the dialog in pendingAction until the app's version URLs
 * exist. The dialog's action button then fetches the notification action and may ask once about a
 * basket conflict. Separately, process reads the basket repository's campaign status and, when it
 * is pending, routes it to one of the constructor's callbacks, either when called directly or on
 * state emissions after subscribe.
 */
package com.garrevio.whitelabel.fragments.deeplink;

import android.os.Handler;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.garrevio.whitelabel.AppConfig;
import com.garrevio.whitelabel.activities.WhitelabelActivity;
import com.garrevio.whitelabel.di.AppComponentHolder;
import com.garrevio.whitelabel.logic.usecases.deeplink.UCGetNotificationAction;
import com.garrevio.whitelabel.models.repository.BasketRepository;
import com.garrevio.whitelabel.models.campaign.CampaignStatus;
import com.garrevio.whitelabel.progress.ProgressHandler;
import com.garrevio.whitelabel.views.DialogUtils;

import javax.inject.Inject;

import uk.co.hungrrr.foodappe.R;

public class DeepLinkManager {
    @Inject
    BasketRepository campaignStore;
    @Inject
    UCGetNotificationAction notificationAction;
    @Inject
    ProgressHandler progressHandler;
    @Inject
    AppConfig appState;
    @Inject
    DismissedCampaignStore dismissedStore;

    /**
     * When true, process clears the repository after handling a pending status, even if no
     * callback matched it.
     */
    private final boolean clearOnAccept;

    /**
     * Holds at most one undelivered popup, and a newer campaign replaces one not yet posted. It is
     * guarded by this object's lock.
     */
    private Runnable pendingAction;
    /**
     * Created with the looper of the constructing thread, so the manager must be built on a thread
     * that has a looper, such as the main thread.
     */
    private final Handler handler = new Handler();
    private final rx.functions.Action0 beforeAction;
    private final rx.functions.Action1<Integer> onCampaignAction;
    private final rx.functions.Action2<Integer, Integer> onTimedAction;
    private final rx.functions.Action1<Integer> onLinkAction;

    public DeepLinkManager(boolean clearOnAccept, rx.functions.Action0 beforeAction,
                           rx.functions.Action1<Integer> onCampaignAction,
                           rx.functions.Action2<Integer, Integer> onTimedAction,
                           rx.functions.Action1<Integer> onLinkAction) {
        // Injection must come before the version URL subscription below, which uses appState.
        AppComponentHolder.getComponent().inject(this);

        this.clearOnAccept = clearOnAccept;
        this.beforeAction = beforeAction;
        this.onCampaignAction = onCampaignAction;
        this.onTimedAction = onTimedAction;
        this.onLinkAction = onLinkAction;

        // Every version URL emission retries the pending popup, whatever value it carries.
        appState.getVersionUrlsSetObservable().subscribe(result -> onAppReady(result));
    }

    private void onAppReady(Boolean result) {
        dispatchPending();
    }

    public void subscribe(rx.subscriptions.CompositeSubscription subscriptions, boolean processNow) {
        // The caller's CompositeSubscription owns this subscription, so unsubscribing it stops the
        // state-driven processing.
        subscriptions.add(campaignStore.observeState().subscribe(state -> onStateChanged(state)));
        if (processNow) {
            process();
        }
    }

    private void onStateChanged(Integer state) {
        // Only a state equal to 0 triggers processing; every other emitted value is ignored.
        if (state.equals(0)) {
            process();
        }
    }

    public void showDeepLink(WhitelabelActivity activity, DeepLinkCampaign campaign) {
        // Pruning runs first on the store's single worker thread, and the check follows on that
        // same thread. The check therefore sees the pruned table and any earlier dismissal writes.
        dismissedStore.clearAsync(() -> checkAndShow(activity, campaign));
    }

    private void checkAndShow(WhitelabelActivity activity, DeepLinkCampaign campaign) {
        showIfNotDismissed(activity, campaign);
    }

    private void showIfNotDismissed(WhitelabelActivity activity, DeepLinkCampaign campaign) {
        if (!dismissedStore.isDismissed(campaign.getCampaignId())) {
            // This lock pairs with dispatchPending, which the version URL subscription may call
            // from another thread, so the popup is neither posted twice nor lost. dispatchPending
            // is synchronized on the same object, so the nested call re-enters the lock already
            // held.
            synchronized (this) {
                pendingAction = () -> showDialog(campaign, activity);
                dispatchPending();
            }
        }
    }

    private void showDialog(DeepLinkCampaign campaign, WhitelabelActivity activity) {
        // The dialog is shown with its class's simple name as the fragment tag.
        DeepLinkDialog.newInstance(campaign, new DeepLinkDialog.Callback() {
            @Override
            public void onActionConfirmed(int campaignId) {
                // The id comes from the captured campaign, which is the same value the dialog
                // passes in.
                fetchNotificationAction(activity, campaign.getCampaignId(), false, campaign.getLatitude(), campaign.getLongitude());
            }

            @Override
            public void onDismissed(int campaignId, boolean dismissible) {
                // Non-dismissible campaigns close with no follow-up. For dismissible ones, the
                // positive button only closes the prompt. The negative button records the id, so
                // showIfNotDismissed skips this campaign until pruning drops the entry after six
                // months.
                if (dismissible) {
                    DialogUtils.newBaseDialog(activity)
                            .cancelable(false)
                            .canceledOnTouchOutside(false)
                            .title(R.string.deep_link_button_show_again_title)
                            .content(R.string.deep_link_button_show_again_message)
                            .positiveText(R.string.deep_link_button_show_again_btn_positive)
                            .negativeText(R.string.deep_link_button_show_again_btn_negative)
                            .onPositive((dialog, action) -> dismissDialog(dialog, action))
                            .onNegative((dialog, action) -> dismissAndRemember(campaignId, dialog, action))
                            .show();
                }
            }

            private static void dismissDialog(MaterialDialog dialog, DialogAction action) {
                dialog.dismiss();
            }

            private void dismissAndRemember(int campaignId, MaterialDialog dialog, DialogAction action) {
                dismissedStore.dismissAsync(campaignId, null);
                dialog.dismiss();
            }
        }).show(activity.getSupportFragmentManager(), DeepLinkDialog.class.getSimpleName());
    }

    private synchronized void dispatchPending() {
        // The popup is held until the version URLs are set, and their subscription retries later.
        // Posting moves showDialog off the store's executor thread onto the thread that built this
        // manager. pendingAction is cleared so the same popup is shown only once.
        if (pendingAction != null && appState.hasVersionUrls()) {
            handler.post(pendingAction);
            pendingAction = null;
        }
    }

    private void fetchNotificationAction(WhitelabelActivity activity, int campaignId, boolean forceConflict, Double latitude, Double longitude) {
        // This progress key pairs with the hide calls made on response and on failure, so each
        // request hides what it showed.
        progressHandler.show(R.string.progress_loading_data, "notificationAction");
        notificationAction.run(UCGetNotificationAction.createRequest(campaignId, forceConflict, latitude, longitude))
                .subscribe(response -> onNotificationResponse(forceConflict, activity, campaignId, latitude, longitude, response),
                        true, () -> hideProgress());
    }

    private void onNotificationResponse(boolean forceConflict, WhitelabelActivity activity, int campaignId, Double lat, Double lon, UCGetNotificationAction.Response response) {
        progressHandler.hide("notificationAction");

        // Returns after hiding progress when there are no conflicts, or when this call was already
        // the forced retry. Example: a first call with two conflicts shows the dialog, and
        // confirming re-runs with forceConflict true. That second response returns here, so at
        // most one conflict prompt follows each confirmation.
        if (response == null || response.result == null || response.result.conflicts == null || response.result.conflicts.length <= 0 || forceConflict) {
            return;
        }

        DialogUtils.newBaseDialog(activity)
                .title(R.string.deep_linking_basket_conflict_title)
                .content(R.string.deep_linking_basket_conflict_message)
                .positiveText(R.string.deep_linking_basket_conflict_button2)
                .onPositive((dialog, action) -> onConflictConfirmed(activity, campaignId, lat, lon, dialog, action))
                .negativeText(R.string.cancel)
                .onNegative((dialog, action) -> dismissDialog(dialog, action))
                .show();
    }

    private void onConflictConfirmed(WhitelabelActivity activity, int campaignId, Double latitude, Double longitude, MaterialDialog dialog, DialogAction action) {
        fetchNotificationAction(activity, campaignId, true, latitude, longitude);
        dialog.dismiss();
    }

    private static void dismissDialog(MaterialDialog dialog, DialogAction action) {
        dialog.dismiss();
    }

    private void hideProgress() {
        progressHandler.hide("notificationAction");
    }

    public void process() {
        CampaignStatus campaignStatus = campaignStore.getCampaignStatus();
        // With a pending status, beforeAction runs first, then at most one callback, checked in
        // the order campaign, timed, link. A kind whose callback is null falls through to the next
        // kind's test, so a campaign action with no campaign callback can still reach the timed or
        // link callback if those tests also pass.
        if (campaignStatus != null && campaignStatus.isPending()) {
            if (beforeAction != null) {
                beforeAction.call();
            }

            if (campaignStatus.isCampaignAction() && onCampaignAction != null) {
                onCampaignAction.call(campaignStatus.getCampaignId());
            } else if (campaignStatus.isTimedAction() && onTimedAction != null) {
                onTimedAction.call(campaignStatus.getPrimaryId(), campaignStatus.getSecondaryId());
            } else if (campaignStatus.isLinkAction() && onLinkAction != null) {
                onLinkAction.call(campaignStatus.getPrimaryId());
            }

            if (clearOnAccept) {
                campaignStore.clear();
            }
        }
    }

    /**
     * Opens the popup of a campaign, as showDeepLink does.
     */
    public void open(WhitelabelActivity activity, DeepLinkCampaign campaign) { showDeepLink(activity, campaign); }

    /**
     * Uses the same pending test as isActive.
     */
    public boolean hasPendingLink() { return isActive(); }

    public void handlePendingLink() { process(); }

    public boolean isActive() {
        CampaignStatus campaignStatus = campaignStore.getCampaignStatus();
        return campaignStatus != null && campaignStatus.isPending();
    }

    /**
     * Does not check isPending and leaves out campaign actions, so it can be true for a status
     * that process would ignore.
     */
    public boolean isActionable() {
        CampaignStatus campaignStatus = campaignStore.getCampaignStatus();
        return campaignStatus != null && (campaignStatus.isLinkAction() || campaignStatus.isTimedAction());
    }
}

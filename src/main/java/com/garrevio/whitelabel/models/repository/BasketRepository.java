package com.garrevio.whitelabel.models.repository;

import com.garrevio.whitelabel.logic.usecases.deeplink.UCGetNotificationAction;
import com.garrevio.whitelabel.models.campaign.CampaignStatus;

import rx.Observable;

/**
 * Holds the campaign status left by the last notification action (what the basket campaign asks
 * the app to show next) until a screen acts on it and clears it.
 */
public final class BasketRepository extends rx.subjects.SerializedSubject<Integer, Integer> {
    /*
      Notification types:
        0: a new campaign status was recorded
        1: the campaign status was cleared
    */
    public static final int STATE_RECORDED = 0;
    public static final int STATE_CLEARED = 1;

    private volatile CampaignStatus campaignStatus;

    public BasketRepository() {
        super(rx.subjects.PublishSubject.create());
    }

    /**
     * Emits the notification types above on the main thread.
     */
    public Observable<Integer> observeState() {
        return observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * The status left by the last successful notification action, or null.
     */
    public CampaignStatus getCampaignStatus() {
        return campaignStatus;
    }

    /**
     * Records what a successful notification action asks to show next.
     */
    public void recordPopups(UCGetNotificationAction.Result result) {
        campaignStatus = CampaignStatus.fromAction(result.addedItemId, result.deepLinkCatId, result.deepLinkItemId);
        onNext(STATE_RECORDED);
    }

    /**
     * Drops the status after a failed notification action.
     */
    public void clearPopups() {
        clear();
    }

    /**
     * Drops the status once it has been acted on.
     */
    public void clear() {
        campaignStatus = null;
        onNext(STATE_CLEARED);
    }
}

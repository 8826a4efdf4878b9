package com.garrevio.whitelabel.models.campaign;

/**
 * What a campaign's notification action asks the app to show next: the basket after the
 * campaign added an item (a campaign action), an item within its category (a timed action), or
 * a category (a link action). A status with none of these has nothing pending.
 */
public final class CampaignStatus {

    enum Action {
        NONE,
        CAMPAIGN,
        TIMED,
        LINK
    }

    private final Action action;
    private final int primaryId;
    private final int secondaryId;

    private CampaignStatus(Action action, int primaryId, int secondaryId) {
        this.action = action;
        this.primaryId = primaryId;
        this.secondaryId = secondaryId;
    }

    /**
     * From a notification action's result: an added item makes a campaign action; otherwise a
     * deep link category with an item makes a timed action, and one without an item a link
     * action. Any argument may be null.
     */
    public static CampaignStatus fromAction(Integer addedItemId, Integer deepLinkCategoryId, Integer deepLinkItemId) {
        if (addedItemId != null) {
            return new CampaignStatus(Action.CAMPAIGN, addedItemId, 0);
        }
        if (deepLinkCategoryId != null && deepLinkItemId != null) {
            return new CampaignStatus(Action.TIMED, deepLinkCategoryId, deepLinkItemId);
        }
        if (deepLinkCategoryId != null) {
            return new CampaignStatus(Action.LINK, deepLinkCategoryId, 0);
        }
        return new CampaignStatus(Action.NONE, 0, 0);
    }

    public boolean isPending() {
        return action != Action.NONE;
    }

    public boolean isCampaignAction() {
        return action == Action.CAMPAIGN;
    }

    public boolean isTimedAction() {
        return action == Action.TIMED;
    }

    public boolean isLinkAction() {
        return action == Action.LINK;
    }

    /**
     * For a campaign action, the id of the item the campaign added to the basket.
     */
    public int getCampaignId() {
        return primaryId;
    }

    /**
     * The category to open for a timed or link action.
     */
    public int getPrimaryId() {
        return primaryId;
    }

    /**
     * The item to open for a timed action.
     */
    public int getSecondaryId() {
        return secondaryId;
    }
}

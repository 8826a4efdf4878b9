package com.garrevio.whitelabel.models.campaign;

/**
 * A campaign popup the user chose not to see again, and when (epoch milliseconds).
 */
public final class DismissedCampaign {
    private final int campaignId;
    private final long dateCreated;

    public DismissedCampaign(int campaignId, long dateCreated) {
        this.campaignId = campaignId;
        this.dateCreated = dateCreated;
    }

    public int getCampaignId() {
        return campaignId;
    }

    public long getDateCreated() {
        return dateCreated;
    }
}

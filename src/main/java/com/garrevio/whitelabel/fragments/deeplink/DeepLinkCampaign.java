/*
 * Builds a campaign popup model either from a flat string map or from a location-matched link,
 * turning the action string into an enum and collecting four scaled image paths. The map route
 * runs through fromMap, which rejects maps with no campaign id, and then through the private
 * constructor, which calls parseImagePaths. The public constructor copies the link's fields and
 * takes the text, coordinates and dismissible flag from the caller. Map-built campaigns always
 * have null coordinates and are never dismissible.
 */
package com.garrevio.whitelabel.fragments.deeplink;

import com.garrevio.whitelabel.logic.usecases.items.UCItemGetCategories;
import com.garrevio.whitelabel.logic.usecases.newuserpopup.UCGetLocationMatchingCampaign;

import java.util.Map;

public class DeepLinkCampaign {
    private int campaignId;
    private UCItemGetCategories.JImagePath[] imagePaths;
    private String text;
    private DeepLinkCampaign.Action action;
    private String image;
    public Double latitude;
    public Double longitude;

    private boolean dismissible;

    public boolean isDismissible() {
        return dismissible;
    }

    private static String imagePathKey(int num) {
        return "deepLink_imagePaths_" + num + "_path";
    }

    private static String imageScaleKey(int num) {
        return "deepLink_imagePaths_" + num + "_scale";
    }

    /**
     * Returns null for a null map or for one without "deepLink_campaign_id", so callers must
     * null-check the result before use.
     */
    public static DeepLinkCampaign fromMap(Map<String, String> campaignData) {
        if (campaignData == null || !campaignData.containsKey("deepLink_campaign_id"))
            return null;

        return new DeepLinkCampaign(campaignData);
    }

    private DeepLinkCampaign(Map<String, String> campaignData) {
        // A campaign id that is not an integer throws before any other field is set; the catch
        // then leaves text, action, image and imagePaths null and the id at 0.
        try {
            campaignId = Integer.valueOf(campaignData.get("deepLink_campaign_id"));
            text = campaignData.get("text");
            action = Action.fromString(campaignData.get("deepLink_action"));
            image = campaignData.get("deepLink_image");
            imagePaths = parseImagePaths(campaignData);
            latitude = null;
            longitude = null;
            dismissible = false;
        } catch (Exception e) {

        }
    }

    public DeepLinkCampaign(UCGetLocationMatchingCampaign.JDeepLink link, String text, Double latitude, Double longitude, boolean dismissible) {
        campaignId = link.campaignId;
        this.text = text;
        action = DeepLinkCampaign.Action.fromString(link.action);
        image = link.image;
        imagePaths = link.imagePaths;
        this.latitude = latitude;
        this.longitude = longitude;
        this.dismissible = dismissible;
    }

    public static UCItemGetCategories.JImagePath[] parseImagePaths(Map<String, String> campaignData) {
        // There are always four slots, one for each index from 0 to 3, and each slot is filled
        // even when its keys are absent.
        UCItemGetCategories.JImagePath[] paths = new UCItemGetCategories.JImagePath[4];
        for (int i = 0; i < 4; i++) {
            paths[i] = parseImagePath(campaignData, i);
        }
        return paths;
    }

    public static UCItemGetCategories.JImagePath parseImagePath(Map<String, String> campaignData, int i) {
        UCItemGetCategories.JImagePath path = new UCItemGetCategories.JImagePath();

        try {
            // For index 2 the keys are "deepLink_imagePaths_2_path" and
            // "deepLink_imagePaths_2_scale". A missing or non-numeric scale makes Double.valueOf
            // throw, so the path is kept and the scale stays at its default.
            path.path = campaignData.get(DeepLinkCampaign.imagePathKey(i));
            path.scale = Double.valueOf(campaignData.get(DeepLinkCampaign.imageScaleKey(i)));
        } catch (Exception e) {

        }
        return path;
    }

    public String getImage() {
        return image;
    }

    public String getText() {
        return text;
    }

    enum Action {
        VIEW, ADD, NONE;

        /**
         * Matches exact lower-case strings only: "view" gives VIEW and "add" gives ADD, while
         * null, "View" or any other text gives NONE.
         */
        public static Action fromString(String action) {
            if (action != null) {
                switch (action) {
                    case "view":
                        return VIEW;
                    case "add":
                        return ADD;
                }
            }
            return NONE;
        }
    }

    public Action getAction() {
        return action;
    }

    public int getCampaignId() {
        return campaignId;
    }

    public UCItemGetCategories.JImagePath[] getImagePaths() {
        return imagePaths;
    }

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }
}

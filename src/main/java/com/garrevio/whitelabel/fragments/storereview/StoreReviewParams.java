/*
 * Builds review data from a string map, which fromMap returns only when "storeReview" is the
 * string "1" and parsing succeeds; otherwise it returns null. Any exception in the constructor
 * resets every field, leaving storeReview false so fromMap rejects the object. For example, a
 * missing or non-numeric orderId makes Integer.valueOf throw. createdAt records the parse time,
 * and isValidAt compares it with a given date.
 */
package com.garrevio.whitelabel.fragments.storereview;

import com.garrevio.whitelabel.helpers.AppUtils;

import java.util.Map;

public class StoreReviewParams {
    private boolean storeReview;
    private String storeName;
    private String storeAddress;
    private String storeImage;
    private int orderId;
    private String hash;

    private org.joda.time.DateTime createdAt;

    public static StoreReviewParams fromMap(Map<String, String> params) {
        if (params != null && params.containsKey("storeReview")) {
            StoreReviewParams storeReviewParams = new StoreReviewParams(params);
            if (storeReviewParams.isStoreReview())
                return storeReviewParams;
        }
        return null;
    }

    private StoreReviewParams(Map<String, String> map) {
        try {
            this.storeReview = "1".equals(map.get("storeReview"));
            this.storeName = map.get("storeName");
            this.storeAddress = map.get("storeAddress");
            this.storeImage = map.get("storeImage");
            this.orderId = Integer.valueOf(map.get("orderId"));
            this.hash = map.get("hash");

            this.createdAt = AppUtils.now();
        } catch (Exception e) {
            this.storeReview = false;
            this.storeName = null;
            this.storeAddress = null;
            this.storeImage = null;
            this.orderId = -1;
            this.hash = null;
            this.createdAt = null;
        }
    }

    private boolean isStoreReview() {
        return this.storeReview;
    }

    public String getStoreImage() {
        return storeImage;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getStoreAddress() {
        return storeAddress;
    }

    public int getOrderId() {
        return orderId;
    }

    public String getHash() {
        return hash;
    }

    /**
     * True when the params were created after the given date, or when either date is null.
     */
    public boolean isValidAt(org.joda.time.DateTime date) {
        if (this.createdAt != null && date != null) {
            boolean valid = this.createdAt.isAfter(date);
            return valid;
        }
        return true;
    }
}

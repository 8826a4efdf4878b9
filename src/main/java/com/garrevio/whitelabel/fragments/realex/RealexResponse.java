/*
 * Reads a Realex result map into string fields and interprets only the status and the points.
 */
package com.garrevio.whitelabel.fragments.realex;

import java.util.Map;

public final class RealexResponse {
    private String status;
    private String message;
    private String orderId;
    private String businessOrderId;
    private String pointsEarned;
    private String sessionToken;

    /**
     * Keys missing from the map leave their field null.
     */
    RealexResponse(Map<String, String> params) {
        this.status = params.get("status");
        this.message = params.get("message");
        this.orderId = params.get("orderId");
        this.businessOrderId = params.get("businessOrderId");
        this.pointsEarned = params.get("pointsEarned");
        this.sessionToken = params.get("sessionToken");
    }

    public boolean isSuccessful() {
        // Only the exact string "1" counts as success; null, "0" or "01" do not.
        return status != null && status.equals("1");
    }

    public int getPointsEarned() {
        try {
            // "12" gives 12. Null, "abc" or an out-of-range value throw inside parseInt and yield
            // 0.
            return Integer.parseInt(pointsEarned);
        } catch (Exception e) {
            return 0;
        }
    }

    public String getSessionToken() {
        return sessionToken;
    }
}

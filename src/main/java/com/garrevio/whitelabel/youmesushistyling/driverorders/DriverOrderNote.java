/*
 * Holds one driver note from the API with its line id and parsed refund reason.
 */
package com.garrevio.whitelabel.youmesushistyling.driverorders;

import com.garrevio.whitelabel.logic.usecases.driver.UCGetDriverOrders;

public class DriverOrderNote {
    public String note;
    public Integer lineId;
    public RefundReason refundReason;

    public DriverOrderNote(UCGetDriverOrders.JDriverNote jNote) {
        note = jNote.note;
        lineId = jNote.lineId;
        // Null when the refund state is missing or is not a known API value.
        refundReason = RefundReason.fromApiValue(jNote.refundState);
    }

    public RefundReason getRefundReason() {
        return refundReason;
    }
}

/*
 * Value holding one choice in the refund options list: its label, an optional text colour (null
 * keeps the button's own colour), and the refund reason it stands for. RefundOptionsDialog uses a
 * null reason for its cancel choice.
 */
package com.garrevio.whitelabel.youmesushistyling.fragments.driver.ordernotes;

import com.garrevio.whitelabel.youmesushistyling.driverorders.RefundReason;

public class RefundOption {

    private String label;
    private Integer textColor;
    private RefundReason reason;

    public RefundOption(String label, Integer textColor, RefundReason reason) {
        this.label = label;
        this.textColor = textColor;
        this.reason = reason;
    }

    public String getLabel() {
        return label;
    }

    public Integer getTextColor() {
        return textColor;
    }

    public RefundReason getReason() {
        return reason;
    }
}

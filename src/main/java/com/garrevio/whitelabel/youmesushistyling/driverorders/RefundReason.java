/*
 * Converts refund reasons between lower snake case API strings, enum constants and localized
 * display labels; fromApiValue and toApiValue undo each other for every constant.
 */
package com.garrevio.whitelabel.youmesushistyling.driverorders;

import android.content.res.Resources;

import uk.co.hungrrr.foodappe.R;

public enum RefundReason {
    //	For Items:
    DAMAGED_NOT_RETURNED, DAMAGED_RETURNED, SUBSTITUTE_REJECTED, WRONG_PRODUCT, POOR_QUALITY, NO_PROOF_OF_AGE,
    //	For Orders:
    CLEAR_REFUND_REQUEST;

    public static RefundReason fromApiValue(String apiValue) {
        // Switching on a null String would throw NullPointerException, so null is screened out
        // first and returns null.
        if (apiValue != null) {
            // Matching is exact and case-sensitive: "wrong_product" gives WRONG_PRODUCT, while
            // "Wrong_Product" or any unknown value falls through to null.
            switch (apiValue) {
                case "damaged_not_returned":
                    return DAMAGED_NOT_RETURNED;
                case "damaged_returned":
                    return DAMAGED_RETURNED;
                case "substitute_rejected":
                    return SUBSTITUTE_REJECTED;
                case "wrong_product":
                    return WRONG_PRODUCT;
                case "poor_quality":
                    return POOR_QUALITY;
                case "no_proof_of_age":
                    return NO_PROOF_OF_AGE;
                case "clear_refund_request":
                    return RefundReason.CLEAR_REFUND_REQUEST;
            }
        }
        return null;
    }

    /**
     * Null in gives null out, as in fromApiValue, so a missing reason stays null through a round
     * trip.
     */
    public static String toApiValue(RefundReason reason) {
        if (reason != null) {
            switch (reason) {
                case DAMAGED_NOT_RETURNED:
                    return "damaged_not_returned";
                case DAMAGED_RETURNED:
                    return "damaged_returned";
                case SUBSTITUTE_REJECTED:
                    return "substitute_rejected";
                case WRONG_PRODUCT:
                    return "wrong_product";
                case POOR_QUALITY:
                    return "poor_quality";
                case NO_PROOF_OF_AGE:
                    return "no_proof_of_age";
                case CLEAR_REFUND_REQUEST:
                    return "clear_refund_request";
            }
        }
        return null;
    }

    /**
     * Reads the label from string resources, so the text follows the device locale; every current
     * constant has its own case, so none of them gets the empty default.
     */
    public String getLabel(Resources res) {
        switch (this) {
            case DAMAGED_NOT_RETURNED:
                return res.getString(R.string.driver_app_return_reason_damaged_not_returned);
            case DAMAGED_RETURNED:
                return res.getString(R.string.driver_app_return_reason_damaged_returned);
            case SUBSTITUTE_REJECTED:
                return res.getString(R.string.driver_app_return_reason_substitute_rejected);
            case WRONG_PRODUCT:
                return res.getString(R.string.driver_app_return_reason_wrong_product);
            case POOR_QUALITY:
                return res.getString(R.string.driver_app_return_reason_poor_quality);
            case NO_PROOF_OF_AGE:
                return res.getString(R.string.driver_app_return_no_proof_of_age);
            case CLEAR_REFUND_REQUEST:
                return res.getString(R.string.driver_app_return_clear_refund_request);
            default:
                return "";
        }
    }

}

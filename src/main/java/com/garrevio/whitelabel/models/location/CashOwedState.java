/*
 * Maps the snake_case status strings to the four cash-owed states; null and any unrecognised
 * string fall back to NONE, so parsing never throws.
 */
package com.garrevio.whitelabel.models.location;

public enum  CashOwedState
{
    NONE,
    CASH_OWED,
    PENDING_DELIVERIES,
    CASH_OWED_PENDING_DELIVERIES;

    public static CashOwedState fromValue(String value) {

        if (value == null) {
            return NONE;
        }

        switch (value) {
            case "none":
                return NONE;
            case "cash_owed":
                return CASH_OWED;
            case "pending_deliveries":
                return PENDING_DELIVERIES;
            case "cash_owed_pending_deliveries":
                return CASH_OWED_PENDING_DELIVERIES;
        }

        return NONE;
    }
}

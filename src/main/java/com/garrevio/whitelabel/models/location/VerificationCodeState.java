/*
 * Parses the verification status string; null and any string other than the two sent values give
 * NONE.
 */
package com.garrevio.whitelabel.models.location;

public enum VerificationCodeState
{
    NONE,
    CODE_SENT,
    CODE_NOT_SENT;

    public static VerificationCodeState fromValue(String value)
    {
        if (value == null) {
            return NONE;
        }

        switch (value) {
            case "code_sent":
                return CODE_SENT;
            case "code_not_sent":
                return CODE_NOT_SENT;
        }

        return NONE;
    }
}

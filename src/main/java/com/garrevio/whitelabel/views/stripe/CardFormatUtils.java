/*
 * Helpers for showing a card: one decides whether a packed colour is dark by its weighted
 * brightness, the other splits a card number into display groups by brand.
 */
package com.garrevio.whitelabel.views.stripe;

import android.graphics.Color;

class CardFormatUtils {
    static boolean isDarkColor(int color) {
        // Weighted brightness scaled to 0..1, with alpha ignored; grey 127 gives about 0.498 and
        // counts as dark, while grey 128 gives about 0.502 and does not.
        double luminance = (0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color)) / 255;
        return luminance <= 0.5; // It's a dark color
    }

    static String[] splitCardNumber(final String cardNumber, final String brand) {
        final String cardNumberMaxLength = cardNumber.length() > 16 ? cardNumber.substring(0, 16) : cardNumber;
        // American Express splits 4-6-rest, so 15 digits give groups of 4, 6 and 5; shorter input
        // puts the remainder in the first free slot and leaves later entries null.
        if (brand.equals("American Express")) {
            final String[] split = new String[3];
            int startIndex = 0;
            if (cardNumberMaxLength.length() > 4) {
                split[0] = cardNumberMaxLength.substring(0, 4);
                startIndex = 4;
            }
            if (cardNumberMaxLength.length() > 10) {
                split[1] = cardNumberMaxLength.substring(4, 10);
                startIndex = 10;
            }
            for (int i = 0; i < split.length; i++) {
                if (split[i] == null) {
                    split[i] = cardNumberMaxLength.substring(startIndex);
                    break;
                }
            }
            return split;
        } else {
            final String[] split = new String[4];
            int startIndex = 0;
            int i = 0;
            // Other brands take full groups of four while more digits follow, then the remainder:
            // 6 digits give 4 and 2, 16 give four groups of 4.
            for (; (i + 1) * 4 < cardNumberMaxLength.length(); i++) {
                final int length = (i + 1) * 4;
                split[i] = cardNumberMaxLength.substring(startIndex, length);
                startIndex = length;
            }
            split[i] = cardNumberMaxLength.substring(startIndex);
            return split;
        }
    }
}

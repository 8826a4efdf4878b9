package com.garrevio.whitelabel.helpers;

import com.garrevio.whitelabel.di.AppComponentHolder;
import com.garrevio.whitelabel.models.location.StoreDeliveryState;
import com.garrevio.whitelabel.models.store.BusinessProfile;
import com.garrevio.whitelabel.models.store.Store;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

/**
 * Utility class for formatting prices. In particular prices may be prefixed
 * with the currency symbol according to the business profile.
 */
public class PriceFormatter {
    /**
     * Provides the {@link com.garrevio.whitelabel.models.location.StoreDeliveryState} held by the
     * application component.
     *
     * @return The store delivery state.
     */
    private static StoreDeliveryState getSettings() {
        return AppComponentHolder.getComponent().userSession();
    }

    /**
     * Retrieves the current business profile held by the application component.
     *
     * @return The current business profile.
     */
    private static BusinessProfile getBusinessProfile() {
        return AppComponentHolder.getComponent().businessRepository();
    }

    /**
     * Formats an input price as a string.
     *
     * @param price The input price to format.
     *
     * @return The formatted price, with currency symbol.
     */
    public static String format(double price) {
        return format(price, false);
    }

    /**
     * Formats an input price as a string.
     *
     * @param price The input price to format.
     * @param isWholeNumber Formatted without decimal place or two decimal places depending on value - default is two decimal places.
     *
     * @return The formatted price, with currency symbol.
     */
    public static String format(double price, boolean isWholeNumber) {
        return formatPrice(price, isWholeNumber, null);
    }

    /**
     * Formats an input price as a string.
     *
     * @param price The input price to format.
     *
     * @return The formatted price, with currency, accounting for current location.
     */
    public static String formatPrice(double price, boolean isWholeNumber, Store storeProfile) {
        DecimalFormat format;

        if (isWholeNumber) {
            format = new DecimalFormat("#,###");
        } else {
            format = new DecimalFormat("#,##0.00");
        }

        final DecimalFormatSymbols formatSymbols = new DecimalFormatSymbols();

        final BusinessProfile businessProfile = getBusinessProfile();
        if (businessProfile.dotForDecimalPointPrice) {
            formatSymbols.setDecimalSeparator('.');
            formatSymbols.setGroupingSeparator(',');
        } else {
            formatSymbols.setDecimalSeparator(',');
            formatSymbols.setGroupingSeparator('.');
        }

        format.setDecimalFormatSymbols(formatSymbols);

        StringBuilder currencyBuilder = new StringBuilder();

        // supply with a StoreModel representing a preferred location
        if (storeProfile == null) {
            final StoreDeliveryState settings = getSettings();
            storeProfile = settings.getStoreConfig();
        }

        if (storeProfile != null) { // extract the currency symbol directly from the store model
            currencyBuilder.append(storeProfile.currencyCharSymbol);
        } else if (businessProfile.storeProfiles.size() > 0) { // fall back to the first store of the brand
            final Store firstStore = businessProfile.storeProfiles.valueAt(0);
            currencyBuilder.append(firstStore.currencyCharSymbol);
        } else {
            return "";
        }

        if (getBusinessProfile().prefixCurrencySymbol) {
            return currencyBuilder.toString() + format.format(price);
        } else {
            return format.format(price) + currencyBuilder.toString();
        }
    }
}

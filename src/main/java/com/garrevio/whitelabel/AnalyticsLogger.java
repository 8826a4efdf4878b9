/*
 * Sends shopping events to two analytics back ends, Facebook App Events and Firebase Analytics,
 * using loggers that the constructor creates once and every log call reuses. The cart helpers turn
 * a basket line or a menu item into a name, item id, currency code and value. They then pass these
 * to logAddToCart, which builds one bundle for each back end. logPurchase builds its own pair of
 * bundles from a whole checkout basket, the store and the delivery fee.
 */
package com.garrevio.whitelabel;

import android.os.Bundle;

import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.garrevio.whitelabel.models.basket.BasketLine;
import com.garrevio.whitelabel.models.basket.BasketState;
import com.garrevio.whitelabel.models.basket.Coupon;
import com.garrevio.whitelabel.models.menu.MenuItem2;
import com.garrevio.whitelabel.models.store.BusinessProfile;
import com.garrevio.whitelabel.models.store.Store;

import java.math.BigDecimal;
import java.util.Currency;

public final class AnalyticsLogger {

    private final AppEventsLogger facebookLogger;
    private final FirebaseAnalytics firebaseAnalytics;

    public AnalyticsLogger(WhitelabelApp application, BusinessProfile businessProfile) {


        facebookLogger = AppEventsLogger.newLogger(application);

        firebaseAnalytics = FirebaseAnalytics.getInstance(application);

    }

    public void logScreen(String screenName) {
    }

    public void logButtonPress(String actionLabel) {
        logButtonPressWithValue(actionLabel, null);
    }

    public void logButtonPressWithValue(String actionLabel, Integer value) {
        logEvent("ui_action", "button_press", actionLabel, value);
    }

    public void logEvent(String category, String action, String label, Integer value) {
    }

    public void logAddToCart(int qty, String productName, int productId, String currencyCode, double price) {
        {
            // A zero or negative quantity logs nothing to either back end, so a negative
            // quantityChange from logCartItemAdded is dropped here.
            if (qty > 0) {
                // Log to Facebook
                Bundle facebookBundle = new Bundle();
                facebookBundle.putString("fb_description", productName);
                facebookBundle.putString("fb_content_id", String.valueOf(productId));
                facebookBundle.putString("fb_content_type", "product");
                facebookBundle.putInt("fb_num_items", qty);
                facebookBundle.putString("fb_currency", currencyCode);
                // The price passed in is the value to sum, and it is not multiplied by qty: adding
                // 2 items at 3.50 reports 3.50 with fb_num_items 2.
                facebookLogger.logEvent("fb_mobile_add_to_cart", price, facebookBundle);

                // Log to Google
                Bundle firebaseBundle = new Bundle();
                firebaseBundle.putString(FirebaseAnalytics.Param.ITEM_NAME, productName);
                firebaseBundle.putString(FirebaseAnalytics.Param.ITEM_ID, String.valueOf(productId));
                firebaseBundle.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, "product");
                firebaseBundle.putInt(FirebaseAnalytics.Param.QUANTITY, qty);
                firebaseBundle.putString(FirebaseAnalytics.Param.CURRENCY, currencyCode);
                // Firebase gets the same unmultiplied price as VALUE, so both back ends report the
                // same figure.
                firebaseBundle.putDouble(FirebaseAnalytics.Param.VALUE, price);
                firebaseAnalytics.logEvent(FirebaseAnalytics.Event.ADD_TO_CART, firebaseBundle);
            }
        }
    }


    /**
     * Logs only for a non-null line, and quantityChange becomes the quantity logAddToCart checks.
     */
    public void logCartItemAdded(BasketLine line, int quantityChange, Store store) {
        if (line != null) {
            String name = line.shortDescription;
            String currencyCode = store != null ? store.currencyCode : null;
            // A missing store, or a store with no currency code, falls back to GBP.
            if (currencyCode == null) {
                currencyCode = "GBP";
            }
            // The value is the line's unit price, not the unit price times the change.
            double ecommerceValue = line.unitPrice;
            logAddToCart(quantityChange, name, line.itemId, currencyCode, ecommerceValue);
        }
    }

    /**
     * Picks the value in this order: with items selected, the line price above the item's
     * discountThreshold (line price 12 and threshold 10 give 2; 8 gives 0); otherwise, with a
     * basket count, the line price spread over it (12 over 4 gives 3); otherwise the item's
     * fallbackPrice. The quantity sent is basketItemCount, so logAddToCart drops the event when
     * that is zero or less.
     */
    public void logProductAddedToCart(MenuItem2 currentItem, int basketItemCount, Store store, int selectedItemCount, double linePrice) {
        if (currentItem != null) {
            String name = currentItem.name;
            String currencyCode = store != null ? store.currencyCode : null;
            double ecommerceValue;
            if (selectedItemCount > 0) {
                ecommerceValue = linePrice > currentItem.discountThreshold ? linePrice - currentItem.discountThreshold : 0;
            } else if (basketItemCount > 0) {
                ecommerceValue = ((linePrice * 1.0) / (basketItemCount * 1.0));
            } else {
                ecommerceValue = currentItem.fallbackPrice;
            }

            currencyCode = currencyCode != null ? currencyCode : "GBP";
            logAddToCart(basketItemCount, name, currentItem.id, currencyCode, ecommerceValue);
        }
    }

    /**
     * Logs only for a non-zero order id with both basket and store present. Item ids are joined
     * with commas and quantities summed, so lines with ids 5 and 9 and quantities 2 and 1 give
     * "5,9" and 3 items.
     */
    public void logPurchase(int orderId, BasketState checkoutBasket, Store store, double deliveryFee) {
        if (orderId != 0 && checkoutBasket != null && store != null) {

            StringBuilder productIds = new StringBuilder();
            int productCount = 0;

            if (checkoutBasket.hasLines()) {
                for (BasketLine line : checkoutBasket.lines) {
                    productCount += line.quantity;
                    // The first id goes in without a leading comma.
                    if (productIds.toString().isEmpty()) {
                        productIds.append(line.itemId);
                    } else {
                        productIds.append(",").append(line.itemId);
                    }
                }
            }

            // Record transaction
            double orderValue = checkoutBasket.getTotalCost() + deliveryFee;
            // The order value adds the delivery fee to the basket total, and the currency falls
            // back to GBP when the store has none.
            String currencyCode = store.currencyCode != null ? store.currencyCode : "GBP";

            // Facebook
            Bundle purchaseParams = new Bundle();
            purchaseParams.putString("fb_content_type", "product");
            purchaseParams.putString("fb_description", "business order " + orderId);
            purchaseParams.putString("fb_content_id", productIds.toString());
            purchaseParams.putInt("fb_num_items", productCount);
            // new BigDecimal(double) keeps the double's exact binary value, and
            // Currency.getInstance throws IllegalArgumentException for a code that is not an ISO
            // 4217 currency, which stops the method before the Firebase event.
            facebookLogger.logPurchase(new BigDecimal(orderValue), Currency.getInstance(currencyCode), purchaseParams);


            // Google
            Bundle orderDetails = new Bundle();
            orderDetails.putString(FirebaseAnalytics.Param.TRANSACTION_ID, String.valueOf(orderId));
            orderDetails.putString(FirebaseAnalytics.Param.CURRENCY, currencyCode);
            orderDetails.putDouble(FirebaseAnalytics.Param.VALUE, orderValue);

            Coupon coupon = checkoutBasket.getCoupon();
            // The coupon parameter is added only for a non-null, non-empty code.
            if (coupon != null && coupon.code != null && !coupon.code.isEmpty()) {
                orderDetails.putString(FirebaseAnalytics.Param.COUPON, coupon.code);
            }

            firebaseAnalytics.logEvent(FirebaseAnalytics.Event.ECOMMERCE_PURCHASE, orderDetails);

        }
    }
}

/*
 * Static helpers for time rounding and formatting, the styled one-line summary of a basket line,
 * currency selection, a network-corrected clock, and small Android conveniences for keyboard,
 * colour, unit conversion and phone dialling. The summary path gathers labels from the line's
 * quantity, size and chosen option values, checks each menu option's compatibility with those
 * values, and renders the labels into a SpannableStringBuilder through appendSpan. Date formatting
 * compares against now(), which prefers TrueTime and falls back to the device clock.
 */
package com.garrevio.whitelabel.helpers;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.garrevio.whitelabel.fragments.complexitem.OptionCompatibility;
import com.garrevio.whitelabel.fragments.menu.OptionLabel;
import com.garrevio.whitelabel.models.basket.BasketLine;
import com.garrevio.whitelabel.models.menu.ItemOption;
import com.garrevio.whitelabel.models.menu.ItemOption2;
import com.garrevio.whitelabel.models.menu.MenuItem2;
import com.garrevio.whitelabel.models.store.BusinessProfile;
import com.garrevio.whitelabel.models.store.OrderTimeModel;
import com.garrevio.whitelabel.models.store.Store;
import com.garrevio.whitelabel.views.DialogUtils;

import java.util.ArrayList;
import java.util.List;

import uk.co.hungrrr.foodappe.R;

public final class AppUtils
{
    private static final StringBuilder sharedBuilder = new StringBuilder();

    /**
     * Locale-dependent short time style, so output may be 12- or 24-hour; plainFormatter always
     * prints 24-hour HH:mm.
     */
    public static final org.joda.time.format.DateTimeFormatter defaultFormatter = org.joda.time.format.DateTimeFormat.shortTime();

    public static final org.joda.time.format.DateTimeFormatter plainFormatter = org.joda.time.format.DateTimeFormat.forPattern("HH:mm");

    /**
     * Rounds the time up to the next multiple of the interval; intervals that don't divide an hour are ignored.
     */
    public static org.joda.time.DateTime roundToInterval(
            org.joda.time.DateTime dateTime,
            int intervalMinutes) {
        // Only intervals that divide 60 evenly (1, 2, 3, 4, 5, 6, 10, 12, 15, 20, 30, 60) apply;
        // zero, negatives and values such as 7 or 45 return the input unchanged.
        if (intervalMinutes < 1 || 60 % intervalMinutes != 0) {
            return dateTime;
        }

        // Drops minutes, seconds and millis, so 10:07:30 becomes 10:00:00 on the same day.
        org.joda.time.DateTime zeroed = dateTime.hourOfDay().roundFloorCopy();

        org.joda.time.Duration duration = new org.joda.time.Duration(zeroed, dateTime);

        double durationInMinutes = duration.getMillis() / 60000.0;

        // Minutes past the hour over the interval, rounded up, times the interval: 10:07 with 15
        // gives ceil(7/15)=1, so 10:15; 10:50 gives ceil(3.33)=4, so 11:00; an exact 10:30 stays
        // put, but 10:30:01 moves to 10:45 because seconds count.
        return zeroed.plusMinutes((int) Math.ceil(durationInMinutes / intervalMinutes) * intervalMinutes);
    }

    /**
     * Matches calendar days (year plus day of year) against now(), not elapsed hours, so 00:01 on
     * the next date is already tomorrow. With readableDatetime false it returns a time, prefixed
     * by the tomorrow word or a weekday where relevant; with true it returns only a day word or a
     * dd MMM date.
     */
    public static String formatDeliveryDate(Context context, org.joda.time.DateTime dateTime, OrderTimeModel orderTime, final boolean readableDatetime) {
        final String today = context.getString(R.string.today);
        final String tomorrow = context.getString(R.string.tomorrow);

        org.joda.time.format.DateTimeFormatter weekdayFormatter = org.joda.time.format.DateTimeFormat.forPattern("EEE");
        org.joda.time.format.DateTimeFormatter dayMonthFormatter = org.joda.time.format.DateTimeFormat.forPattern("dd MMM");
        org.joda.time.format.DateTimeFormatter hoursFormatter = org.joda.time.format.DateTimeFormat.forPattern("HH:mm");

        final org.joda.time.DateTime currentTime = AppUtils.now();

        if (currentTime.getYear() == dateTime.getYear() && currentTime.getDayOfYear() == dateTime.getDayOfYear()) { // same day
            return !readableDatetime ? "" + hoursFormatter.print(dateTime) : today;

        } else if (currentTime.plusDays(1).getYear() == dateTime.getYear() && currentTime.plusDays(1).getDayOfYear() == dateTime.getDayOfYear()) { // next day
            return !readableDatetime ? tomorrow + " " + hoursFormatter.print(dateTime) : tomorrow;

        }

        // Dates past tomorrow: working-day modes add the weekday, as in "Wed 18:30", while every
        // other mode prints only "18:30"; the readable form is "05 Mar" either way. A null
        // orderTime throws at the switch.
        switch (orderTime) {
            default:
                return !readableDatetime ? hoursFormatter.print(dateTime) : dayMonthFormatter.print(dateTime);

            case NEXT_WORKING_DAYS:
            case NEXT_WORKING_DAYS_WITHOUT_SELECT:

                return !readableDatetime ? weekdayFormatter.print(dateTime) + " " + hoursFormatter.print(dateTime) : dayMonthFormatter.print(dateTime);
        }
    }

    public static boolean isValidEmail(CharSequence target) {
        // The whole sequence must match the platform EMAIL_ADDRESS pattern; a null target throws
        // instead of returning false.
        return android.util.Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }

    /**
     * Labels go in a fixed order: quantity, size, struck-through unselected priced values, then
     * selected values, joined with ", " after an optional weekday name. Quantity 2, size Large and
     * a selected Cheese value give "Qty 2, Large, Cheese". A null menuItem leaves only quantity
     * and size.
     */
    public static SpannableStringBuilder buildItemDescription(
            MenuItem2 menuItem,
            BasketLine basketLine,
            boolean includeShm,
            int hightlightColor,
            boolean includeWeekday) {
        List<OptionLabel> options = new ArrayList<>();

        // add a synthetic option that describes the quantity
        if (basketLine.quantity > 1) {
            options.add(new OptionLabel("Qty " + basketLine.quantity));
        }

        if (basketLine.size != null && basketLine.size.length() > 0) {
            options.add(new OptionLabel(basketLine.size));
        }

        if (menuItem != null && menuItem.options != null && menuItem.options.length > 0) {
            // map each option id to whether it is compatible with the selected values

            final SparseBooleanArray optionCompatibilities = new SparseBooleanArray();

            // Options without compatibleValueIds count as compatible; others only if
            // OptionCompatibility accepts the line's selected values. Every option gets an entry,
            // which matters because SparseBooleanArray.get returns false for a missing key.
            for (ItemOption compatibilityChecker : menuItem.options) {
                if (compatibilityChecker.compatibleValueIds != null && compatibilityChecker.compatibleValueIds.length > 0) {
                    if (OptionCompatibility.isCompatible(basketLine.optionValues, compatibilityChecker.compatibleValueIds)) {
                        optionCompatibilities.put(compatibilityChecker.id, true);
                    } else {
                        optionCompatibilities.put(compatibilityChecker.id, false);
                    }
                } else {
                    optionCompatibilities.put(compatibilityChecker.id, true);
                }
            }

            if (includeShm) {
                for (ItemOption option : menuItem.options) {
                    boolean isIncompatible = !optionCompatibilities.get(option.id);

                    if (option.showUnselected && !isIncompatible) {
                        int[] selectedValuesArray = null;
                        if(basketLine.optionValues != null){
                            selectedValuesArray = basketLine.optionValues.get(option.id);
                        }
                        //Check which values are selected
                        List<Integer> selectedList = new ArrayList<>();
                        if(selectedValuesArray != null){
                            for(int selectedValue: selectedValuesArray){
                                selectedList.add(selectedValue);
                            }
                        }
                        // priced values that are NOT selected are shown as removed; free ones are ignored
                        for (ItemOption2 value : option.values) {
                            // Free values and selected values are never listed here: an option
                            // with priced Bacon and Egg where only Egg was chosen yields a
                            // struck-through Bacon.
                            if (value.price != 0 && !(selectedList.contains(value.id))) {
                                options.add(new OptionLabel(value.name, true));
                            }
                        }
                    }
                }
            }

            // add options with values selected
            if (basketLine.optionValues != null) {
                for (int oi = 0, N = basketLine.optionValues.size(); oi < N; oi++) {
                    ItemOption i = menuItem.findOption(basketLine.optionValues.keyAt(oi));
                    final boolean incompatibleOption = i != null && !optionCompatibilities.get(i.id);
                    // Do not render mutually-exclusive show_unselected options  or options from incompatible categories
                    if (i != null && (!i.showUnselected || !includeShm) && !incompatibleOption) {
                        for (int vi : basketLine.optionValues.valueAt(oi)){
                            if (vi != 0) {
                                options.add(new OptionLabel(i.valueMap.get(vi).name));
                            }
                        }
                    }
                }
            }
        }

        SpannableStringBuilder itemBuilder = new SpannableStringBuilder();
        String description = basketLine.getWeekdayName();

        if (includeWeekday && description != null && !description.isEmpty()) {
            if(!options.isEmpty()) {
                description = description + "";
            }
            appendSpan(
                    itemBuilder,
                    description,
                    null,
                    null,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            );
        }

        // The separator goes only between option labels; unselected ones get both the highlight
        // colour and a strikethrough.
        for (int i = 0; i < options.size(); i++) {
            if (i != 0) {
                itemBuilder.append(", ");
            }

            OptionLabel etched = options.get(i);

            appendSpan(
                    itemBuilder,
                    etched.getText(),
                    etched.isUnselected() ? new ForegroundColorSpan(hightlightColor) : null,
                    etched.isUnselected() ? new StrikethroughSpan() : null,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            );
        }

        return itemBuilder;
    }


    /**
     * The length is taken before appending so both spans cover exactly the new text; the same
     * builder is returned for chaining.
     */
    public static SpannableStringBuilder appendSpan(SpannableStringBuilder builder, CharSequence text, Object what, Object what2, int flags) {
        int start = builder.length();
        builder.append(text);
        builder.setSpan(what, start, builder.length(), flags);
        builder.setSpan(what2, start, builder.length(), flags);

        return builder;
    }

    /**
     * The given store wins, then the first entry of businessProfile.storeProfiles; businessProfile
     * must be non-null when profile is null, and null comes back when it has no stores.
     */
    public static String getPreferredCurrencyCode(Store profile, BusinessProfile businessProfile) {
        if (profile != null) {
            return profile.currencyCode;
        }

        if (businessProfile.storeProfiles.size() > 0) {
            return businessProfile.storeProfiles.valueAt(0).currencyCode;
        }

        timber.log.Timber.d("asking for preferred currency code, yet businessProfile has no stores!");

        return null;
    }

    public static org.joda.time.DateTime now() {
        try {
            // Any exception from TrueTime falls back to the device clock, so this never throws,
            // though the time may then be unsynchronised.
            return new org.joda.time.DateTime(com.instacart.library.truetime.TrueTime.now());
        } catch (Exception ex) {
            return org.joda.time.DateTime.now();
        }
    }

    public static void consumeVoid(Void ignored) {
    }

    public static void hideKeyboard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);

        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static int withAlpha(int color, float alpha) {
        // Scales the existing alpha instead of replacing it: an opaque colour with 0.5 gives
        // round(127.5)=128, while one already at 100 gives 50.
        return Color.argb(Math.round(Color.alpha(color) * alpha), Color.red(color), Color.green(color), Color.blue(color));
    }

    public static int dpToPx(Context context, int dp) {
        // The cast truncates: 10dp at density 1.5 is 15px, but 3dp at 1.5 is 4.5 and becomes 4.
        return (int)(dp * context.getResources().getDisplayMetrics().density);
    }

    public static int spToPx(Context context, float sp) {
        // scaledDensity also follows the user's font size setting; the fraction is truncated as in
        // dpToPx.
        return (int) (sp * context.getResources().getDisplayMetrics().scaledDensity);
    }


    /**
     * True only when at least one installed app resolves ACTION_DIAL for the trimmed number; any
     * exception, such as a null number failing trim, yields false.
     */
    public static boolean canDial(Context context, String phoneNumber){

        try {
            StringBuilder uri = new StringBuilder("");
            uri.append(phoneNumber.trim());

            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + uri));
            // is phone dial available?
            if (context.getPackageManager().queryIntentActivities(intent, 0).size() > 0) {
                return true;
            }
        }
        catch (Exception ex) {
            return false;
        }

        return false;
    }

    /**
     * Checks for a dialer the same way as canDial; without one it shows the trimmed number in a
     * simple dialog, and any exception is logged and reported with a short toast.
     */
    public static void dialPhone(Context context, String phoneNumber) {
        try {
            final StringBuilder uri = new StringBuilder("");
            uri.append(phoneNumber.trim());

            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + uri));

            // is phone dial available?
            if (context.getPackageManager().queryIntentActivities(intent, 0).size() > 0) {
                context.startActivity(intent);
            } else {
                timber.log.Timber.w("no activities on the user's device can handle the intent: %s", intent.getAction());

                DialogUtils.showSimpleDialog(context, "Call", uri.toString(), null, null);
            }
        }
        catch(Exception ex) {
            timber.log.Timber.e(ex, "phone call failed: %s", ex.getMessage());

            Toast.makeText(context, "Error occurred when trying to call", Toast.LENGTH_SHORT).show();
        }
    }

}

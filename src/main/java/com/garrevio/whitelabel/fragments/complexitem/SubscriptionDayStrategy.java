/*
 * Builds the weekday choice for a subscription item and turns it into a basket change request. The
 * constructor keeps the weekdays from deliveryMode.daySlots that serve the current mode (delivery
 * or collection) in dayNames, keyed by Joda weekday number (1 = Monday to 7 = Sunday). With
 * singleDay it shows one picker row that opens a single-choice dialog (DIALOG). Otherwise it makes
 * one plus/minus quantity row per weekday (GRID). selectedWeekday and the row quantities are the
 * shared state that hasSelection, getTotalQuantity and applyToRequest read. The picker views are
 * bound only in DIALOG mode, which is why refresh calls updateView only there.
 */
package com.garrevio.whitelabel.fragments.complexitem;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketChangeItemQuantity;
import com.garrevio.whitelabel.models.basket.BasketLine;
import com.garrevio.whitelabel.models.store.DaySlot;
import com.garrevio.whitelabel.models.store.DeliveryMode;
import com.garrevio.whitelabel.views.DialogUtils;

import org.joda.time.DateTimeConstants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import uk.co.hungrrr.foodappe.R;

public class SubscriptionDayStrategy {

    private final Context context;
    private final boolean forDelivery;
    private final DisplayMode displayMode;
    private final SparseArray<String> dayNames;
    private List<SubscriptionDayLayoutRow> layoutRows;
    /**
     * -1 means no weekday chosen; any other value is a Joda weekday number from dayNames or from a
     * basket line.
     */
    private int selectedWeekday = -1;

    ViewGroup container;

    private MaterialDialog pickerDialog;

    /**
     * These four views are bound by ButterKnife.bind(this, container) in DIALOG mode only and stay
     * null in GRID mode.
     */
    @BindView(R.id.llSubscriptionDay)
    LinearLayout llSubscriptionDay;
    @BindView(R.id.tvSubscriptionDayLabel)
    TextView tvSubscriptionDayLabel;
    @BindView(R.id.tvSubscriptionDayValue)
    TextView tvSubscriptionDayValue;
    @BindView(R.id.divSubscriptionDayPicker)
    View divSubscriptionDayPicker;

    public SubscriptionDayStrategy(Context context, DeliveryMode deliveryMode, boolean forDelivery, boolean singleDay, ViewGroup container, rx.functions.Action0 quantityChanged) {
        this.context = context;
        this.forDelivery = forDelivery;
        this.container = container;
        // singleDay selects the dialog picker; otherwise each day gets its own quantity row.
        displayMode = singleDay ? DisplayMode.DIALOG : DisplayMode.GRID;
        dayNames = new SparseArray<>();

        // Only weekday based subscriptions have this handler
        if (deliveryMode.subscriptionType == DeliveryMode.SubscriptionType.WEEKDAYS) {
            for (int i = 0; i < deliveryMode.daySlots.size(); i++) {
                // SparseArray keys come back in ascending order, so dayNames ends up ordered
                // Monday first.
                Integer weekday = deliveryMode.daySlots.keyAt(i);
                DaySlot daySlot = deliveryMode.daySlots.valueAt(i);
                // A slot is kept only if it serves the current mode: delivery when forDelivery is
                // true, collection otherwise.
                if ((daySlot.forDelivery && forDelivery) || (daySlot.forCollection && !forDelivery)) {
                    // Only the day of week of today's date is replaced and read, so the text is
                    // the short name in the default locale, such as "Tue"; a key outside 1..7
                    // makes withDayOfWeek throw.
                    String dayName = new org.joda.time.LocalDate()
                            .withDayOfWeek(weekday)
                            .dayOfWeek()
                            .getAsShortText();
                    dayNames.put(weekday, dayName);
                }
            }
        }

        if (displayMode == DisplayMode.DIALOG) {
            // Set the default weekday
            if (dayNames.size() > 0) {
                // Defaults to the smallest weekday present: with Tuesday (2) and Friday (5)
                // available, Tuesday is preselected.
                selectedWeekday = dayNames.keyAt(0);
            }

            // User will need to pick day of the week from a dialog
            LinearLayout layout = (LinearLayout)LayoutInflater.from(context).inflate(R.layout.complex_item_subscription_day_picker, null);
            container.addView(layout);
            // Binding must follow addView, because the picker views are looked up inside container
            // rather than in the inflated layout.
            ButterKnife.bind(this, container);
            tvSubscriptionDayLabel.setText(
                    context.getString(R.string.complex_item_fragment_subscription_day,
                            context.getString(forDelivery ? R.string.label_delivery : R.string.label_collection)));
            llSubscriptionDay.setOnClickListener(v -> onLayoutClicked(v));
        } else {
            // Rows are created for every day even when they are never added to the container, so
            // layoutRows is non-empty whenever at least one day exists.
            layoutRows = new ArrayList<>();

            // User can specify quantity of each day
            for (int i = 0, n = dayNames.size(); i < n; i++) {
                int weekday = dayNames.keyAt(i);
                String dayName = dayNames.valueAt(i);
                LinearLayout layout = (LinearLayout)LayoutInflater.from(context).inflate(R.layout.subscription_day_layout_row, null);
                SubscriptionDayLayoutRow layoutRow = new SubscriptionDayLayoutRow(layout, weekday, dayName, quantityChanged);
                layoutRows.add(layoutRow);
            }

            // The title, the rows and the divider are added only when there are two or more days;
            // with one day the quantity rows stay off screen.
            if (dayNames.size() > 1) {
                // Title for extra subscription days
                LinearLayout layout = (LinearLayout)LayoutInflater.from(context).inflate(R.layout.subscription_day_layout_label, null);
                ((TextView)layout.findViewById(R.id.tvLabel)).setText(
                        context.getString(R.string.complex_item_fragment_subscription_day_rows,
                                context.getString(!forDelivery ? R.string.label_collection : R.string.label_delivery)));
                container.addView(layout);

                // There will be additional days with their own quantity
                for (SubscriptionDayLayoutRow layoutRow : layoutRows) {
                    container.addView(layoutRow.getView());
                }

                // Ensure there is a divider after the subscription row layout
                container.addView(LayoutInflater.from(context).inflate(R.layout.divider_grey_line, null));
            } else {
                // Only one day available, use it without showing the quantity rows
                if (dayNames.size() > 0) {
                    // With a single day, setting selectedWeekday makes applyToRequest send that
                    // one weekday instead of a per-day quantity map.
                    selectedWeekday = dayNames.keyAt(0);
                }
            }
        }
    }

    private void onLayoutClicked(View v) {
        showDayPicker();
    }

    /**
     * Only copies the basket line's weekday and does not redraw, so the caller must call refresh
     * to show it; a null weekday keeps the current selection.
     */
    public void applyItem(BasketLine basketLine) {
        if (basketLine.weekday != null) {
            selectedWeekday = basketLine.weekday.intValue();
        }
    }

    /**
     * Returning true lets a tapped item become the selection; the weekday is read only when the
     * positive button is pressed, through getSelectedIndex.
     */
    private static boolean acceptSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
        return true;
    }
    /**
     * Does nothing when there are no days. Otherwise it builds parallel arrays in dayNames order
     * so that a dialog index maps back to a weekday number.
     */
    private void showDayPicker() {
        if (dayNames.size() > 0) {
            // Find the day names for the picker
            Integer[] weekdays = new Integer[dayNames.size()];
            String[] names = new String[dayNames.size()];
            int selectedIndex = -1;
            for (int i = 0, n = dayNames.size(); i < n; i++) {
                weekdays[i] = dayNames.keyAt(i);
                names[i] = dayNames.valueAt(i);
                // weekdays[i] is unboxed here, so this compares values; selectedIndex stays -1,
                // showing no preselected item, when selectedWeekday is not among the days.
                if (weekdays[i] == selectedWeekday) {
                    selectedIndex = i;
                }
            }

            // Display the picker dialog
            MaterialDialog.Builder builder = DialogUtils.newBaseDialog(context)
                    .title(context.getString(R.string.complex_item_fragment_subscription_day, context.getString(forDelivery ? R.string.label_delivery : R.string.label_collection)))
                    .items(names)
                    .positiveText(R.string.complex_item_option_picker_ok).onPositive((dialog, which) -> onDayPicked(weekdays, dialog, which))
                    .negativeText(R.string.complex_item_option_picker_cancel).onNegative((dialog, which) -> onPickerCancelled(dialog, which))
                    .itemsCallbackSingleChoice(selectedIndex, (dialog, view, which, text) -> acceptSelection(dialog, view, which, text));

            builder.show();
        }
    }

    /**
     * weekdays is the array captured when the dialog was built, so index i maps to the i-th
     * offered weekday; an index of -1 means nothing was chosen and leaves the selection unchanged.
     */
    private void onDayPicked(Integer[] weekdays, MaterialDialog dialog, DialogAction which) {
        int index = dialog.getSelectedIndex();
        if (index >= 0) {
            setSelectedWeekday(weekdays[index]);
        }
    }

    private void onPickerCancelled(MaterialDialog dialog, DialogAction which) {
        if (pickerDialog != null) {
            pickerDialog.cancel();
        }
    }

    public int getDayCount() {
        return dayNames != null ? dayNames.size() : 0;
    }

    /**
     * In GRID mode with two or more days the result is the sum of the row quantities (Monday 2
     * plus Wednesday 1 gives 3), and it can be 0 before any row is set. Every other case counts as
     * a quantity of 1.
     */
    public int getTotalQuantity() {
        if (dayNames != null && displayMode == DisplayMode.GRID && getDayCount() > 1) {
            int quantity = 0;
            for (SubscriptionDayLayoutRow layoutRow : layoutRows) {
                quantity += layoutRow.getQuantity();
            }
            return quantity;
        } else {
            return 1;
        }
    }

    /**
     * Storing and then refreshing keeps the shown day name in step with the dialog choice.
     */
    private void setSelectedWeekday(int weekday) {
        selectedWeekday = weekday;
        refresh();
    }

    public void refresh() {
        if (displayMode == DisplayMode.DIALOG) {
            updateView();
        }
    }

    /**
     * With no available days the whole container is hidden; this dereferences the picker views, so
     * it depends on the DIALOG-mode binding.
     */
    public void updateView() {
        if (getDayCount() > 0) {
            container.setVisibility(View.VISIBLE);
            divSubscriptionDayPicker.setVisibility(View.VISIBLE);
            tvSubscriptionDayValue.setText(getSelectedDayName());
        } else {
            container.setVisibility(View.GONE);
            divSubscriptionDayPicker.setVisibility(View.GONE);
        }
    }

    /**
     * MONDAY to SUNDAY is the range 1 to 7, so the unset value -1 yields an empty string.
     */
    public String getSelectedDayName() {
        if (selectedWeekday >= DateTimeConstants.MONDAY && selectedWeekday <= DateTimeConstants.SUNDAY) {
            return new org.joda.time.LocalDate()
                    .withDayOfWeek(selectedWeekday)
                    .dayOfWeek()
                    .getAsShortText();
        } else {
            return "";
        }
    }

    /**
     * In GRID mode, non-empty layoutRows means at least one day exists, so the check below is true
     * only for exactly one day. With more days, some row must have a positive quantity. GRID with
     * no days returns false.
     */
    public boolean hasSelection() {
        if (displayMode == DisplayMode.GRID && layoutRows != null && layoutRows.size() > 0) {
            if (dayNames.size() <= 1) {
                // Only one day so must always have a selection
                return true;
            }

            // Require at least one day to be select with quantity
            for (SubscriptionDayLayoutRow layoutRow : layoutRows) {
                if (layoutRow.quantity > 0) {
                    return true;
                }
            }
        } else if (displayMode == DisplayMode.DIALOG && selectedWeekday != -1) {
            // User must have picked a day of the week any case
            return true;
        }
        return false;
    }

    /**
     * Leaves the request untouched when no day is available. A chosen single weekday (DIALOG, the
     * one-day GRID case, or one set by applyItem) goes into request.weekday after
     * DaySlot.toRequestWeekday.
     */
    public void applyToRequest(UCBasketChangeItemQuantity.Request request) {
        if (getDayCount() > 0) {
            if (displayMode == DisplayMode.DIALOG) {
                request.weekday = DaySlot.toRequestWeekday(selectedWeekday);
            } else if (displayMode == DisplayMode.GRID && layoutRows != null && layoutRows.size() > 0) {
                if (selectedWeekday != -1) {
                    request.weekday = DaySlot.toRequestWeekday(selectedWeekday);
                } else {
                    // Only rows with a positive quantity are sent, keyed by the string form of the
                    // converted weekday: Monday 2, Thursday 0, Friday 1 gives two entries.
                    request.weekdaysQuantity = new HashMap<>();
                    for (SubscriptionDayLayoutRow layoutRow : layoutRows) {
                        Integer isoDay = DaySlot.toRequestWeekday(layoutRow.weekday);
                        int rowQuantity = layoutRow.getQuantity();
                        if (rowQuantity > 0) {
                            request.weekdaysQuantity.put(String.valueOf(isoDay), rowQuantity);
                        }
                    }
                }
            }
        }
    }

    private enum DisplayMode { DIALOG, GRID }

    /**
     * Inner class so each row can run under its strategy; its quantity starts at 0.
     */
    class SubscriptionDayLayoutRow {
        private View itemView;
        private int weekday;
        private int quantity;
        private String dayName;

        @BindView(R.id.tvValue)
        TextView tvValue;
        @BindView(R.id.btMinus) View btMinus;
        @BindView(R.id.tvCount)
        TextView tvCount;
        @BindView(R.id.btPlus) View btPlus;

        private rx.functions.Action0 onChange;

        public SubscriptionDayLayoutRow(View itemView, int weekday, String dayName, rx.functions.Action0 onChange) {
            // Binding runs first because the view fields are used just below; setQuantity is not
            // called here, so the initial visibility of the minus button and the count comes from
            // the layout.
            ButterKnife.bind(this, itemView);
            this.itemView = itemView;
            this.weekday = weekday;
            this.dayName = dayName;
            this.onChange = onChange;

            tvValue.setText(dayName);
            btMinus.setOnClickListener(v -> onMinusClicked(v));
            btPlus.setOnClickListener(v -> onPlusClicked(v));
        }

        /**
         * There is no lower bound here; setQuantity hides the minus button once the count reaches
         * zero.
         */
        private void onMinusClicked(View view) {
            setQuantity(quantity - 1);
        }

        private void onPlusClicked(View view) {
            setQuantity(quantity + 1);
        }

        void setQuantity(int quantity) {
            if (quantity > 0) {
                btMinus.setVisibility(View.VISIBLE);
                tvCount.setText(String.valueOf(quantity));
                tvCount.setVisibility(View.VISIBLE);
            } else {
                btMinus.setVisibility(View.INVISIBLE);
                tvCount.setVisibility(View.INVISIBLE);
            }
            // The quantity is stored before onChange runs, so a listener that reads
            // getTotalQuantity sees the new value.
            this.quantity = quantity;

            // Notify the listener that the quantity changed
            if (onChange != null) {
                onChange.call();
            }
        }

        public View getView() {
            return itemView;
        }

        public int getQuantity() {
            return quantity;
        }
    }

}

/*
 * Runs the checkout order-time screen. The constructor reads the injected settings, basket and
 * delivery state, sets the fragment's labels and visibility for the order time model and for
 * delivery or collection, then fills in the date and time choices. Time slots come either from a
 * backend request (fetchRemoteSlots, then handleTimeSlots caching into timeSlots) or are built
 * locally from the selected day's segments, the lead, build and delivery times, and the configured
 * window and interval. The shared state is selectedDate and selectedSlot: the picker dialogs
 * update them and the getters at the end read them to build the order. Subscriptions skip date and
 * time selection entirely.
 */
package com.garrevio.whitelabel.fragments.checkout.ordertime;

import android.util.Pair;
import android.view.View;

import com.garrevio.whitelabel.AnalyticsLogger;
import com.garrevio.whitelabel.di.AppComponentHolder;
import com.garrevio.whitelabel.helpers.AppUtils;
import com.garrevio.whitelabel.logic.usecases.UCGetStoreTimeSlots;
import com.garrevio.whitelabel.models.basket.BasketState;
import com.garrevio.whitelabel.models.location.StoreDeliveryInfo;
import com.garrevio.whitelabel.models.location.StoreDeliveryState;
import com.garrevio.whitelabel.models.store.BusinessProfile;
import com.garrevio.whitelabel.models.store.DaySchedule;
import com.garrevio.whitelabel.models.store.DeliveryMode;
import com.garrevio.whitelabel.models.store.OrderTimeModel;
import com.garrevio.whitelabel.models.store.RestrictedItems;
import com.garrevio.whitelabel.models.store.Store;
import com.garrevio.whitelabel.views.DialogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.TreeMap;

import uk.co.hungrrr.foodappe.R;

/**
 * Helper class to encapsulate order time specific logic
 */
public class OrderTimeHelper {
    /**
     * settings, getStoreTimeSlots, basket, timeSlotRules and appConfig are package-visible so
     * OrderTimeHelper_MembersInjector can assign them. They stay null until the constructor's
     * inject call returns.
     */
    BusinessProfile settings;
    UCGetStoreTimeSlots getStoreTimeSlots;
    private final OrderTimeModel fulfilmentType;
    BasketState basket;
    private final StoreDeliveryInfo orderContext;
    private final boolean isDelivery;
    /**
     * True only when the model is SUBSCRIPTION and the basket carries a subscription type. When
     * true, no dates or slots are built and the getters return null.
     */
    private final boolean isSubscription;
    StoreDeliveryState timeSlotRules;
    AnalyticsLogger appConfig;
    /**
     * When true, slots are created with a null end, so only a start time is shown.
     */
    private boolean usesDefaultTimes;
    private boolean useRemoteSlots;
    /**
     * Slots parsed from the server response. They are read only on the remote path of
     * getAvailableSlots.
     */
    private List<OrderTimeSlot> timeSlots;
    /**
     * The list the time dialog was built from. The dialog's selected index is looked up in it, so
     * it is rebuilt right before each dialog opens.
     */
    private List<OrderTimeSlot> availableSlots;
    /**
     * Null means nothing is chosen yet. isSlotChosen checks this before checkout continues.
     */
    private OrderTimeSlot selectedSlot;

    private List<DateOption> availableDates;
    private DateOption selectedDate;

    private final OrderTimeFragment fragment;

    public OrderTimeHelper(OrderTimeFragment fragment, final boolean isDelivery) {
        // Must run first: settings, timeSlotRules and basket are read on the next lines and are
        // null until injection fills them.
        AppComponentHolder.getComponent().inject(this);

        fulfilmentType = settings.orderTimeModel;
        this.fragment = fragment;
        this.orderContext = timeSlotRules.deliveryStore;
        this.isDelivery = isDelivery;

        isSubscription = (fulfilmentType == OrderTimeModel.SUBSCRIPTION && basket.subscriptionType != null);

        if (isDelivery) {
            fragment.getSelectTimeView().setText(R.string.select_time_fragment_label_delivery_time);
        } else {
            fragment.getSelectTimeView().setText(R.string.select_time_fragment_label_collection_time);
        }

        // If the start time is a placeholder, then we don't show explicit times and use the order lag time only
        if (isDelivery) {
            usesDefaultTimes = settings.deliveryStartTime.equals("XX:XX");
        } else {
            usesDefaultTimes = settings.collectionStartTime.equals("XX:XX");
        }

        if (isSubscription) {
            // Subscription layout
            fragment.getSubscriptionInfoRoot().setVisibility(View.VISIBLE);
            // Null when the store config has no mode of the basket's type. The header and content
            // rows are then hidden.
            final DeliveryMode subscription = orderContext.config.getSubscriptionOfType(basket.subscriptionType);

            String subscriptionName = DeliveryMode.SubscriptionType.getDisplayName(fragment.requireContext(), basket.subscriptionType);
            String methodName = fragment.getString(isDelivery ? R.string.label_delivery : R.string.label_collection);
            if (subscription != null && subscriptionName != null && methodName != null) {
                fragment.getSubscriptionInfoHeaderView().setVisibility(View.VISIBLE);
                fragment.getSubscriptionInfoHeaderView().setText(fragment.getString(R.string.select_time_fragment_subscription_header, subscriptionName, methodName));
            } else {
                fragment.getSubscriptionInfoHeaderView().setVisibility(View.GONE);
            }

            if (subscription != null && subscription.description != null) {
                fragment.getSubscriptionInfoContentView().setVisibility(View.VISIBLE);
                fragment.getSubscriptionInfoContentView().setText(subscription.description);
            } else {
                fragment.getSubscriptionInfoContentView().setVisibility(View.GONE);
            }
        } else {
            // Non subscription layout
            fragment.getSubscriptionInfoRoot().setVisibility(View.GONE);
        }

        // The order of these checks matters: a subscription hides the pickers before the slot
        // rules are consulted. The model-specific titles below apply only when a choice is still
        // needed.
        if (isSubscription) {
            // Subscriptions have no other info to add
            fragment.getTimeAndDatePickersLayout().setVisibility(View.GONE);
        } else if (timeSlotRules.isSlotChosenOrNone()) {
            // Hide the time / date picker UI
            fragment.getTimeAndDatePickersLayout().setVisibility(View.GONE);
            fragment.getAdditionalInfoDivider().setVisibility(View.GONE);
        } else {

            // Set title views
            if (fulfilmentType == OrderTimeModel.NEXT_WORKING_DAYS && orderContext.config.storeDays != null) {
                fragment.getDatePickerLayout().setVisibility(View.VISIBLE);

                if (settings.showSurcharges) {
                    fragment.getSelectTimeView().setText(
                            isDelivery ? R.string.select_time_fragment_delivery_date
                                       : R.string.select_time_fragment_collection_date);
                    fragment.getDatePickerDivider().setVisibility(View.GONE);
                    fragment.getTimePeriodLayout().setVisibility(View.GONE);
                } else {
                    fragment.getSelectTimeView().setText(
                            isDelivery ? R.string.select_time_fragment_label_delivery_date_and_time
                                       : R.string.select_time_fragment_label_collection_date_and_time);
                    fragment.getDatePickerDivider().setVisibility(View.VISIBLE);
                }
            } else if (fulfilmentType == OrderTimeModel.NEXT_WORKING_DAYS_WITHOUT_SELECT) {
                // The date row is shown as fixed text, with no arrow, because this model offers no
                // choice of date.
                fragment.getDatePickerLayout().setVisibility(View.VISIBLE);
                fragment.getDatePickerArrow().setVisibility(View.GONE);

                if (settings.showSurcharges) {
                    fragment.getTimePeriodLayout().setVisibility(View.GONE);
                    fragment.getSelectTimeView().setText(
                            isDelivery ? R.string.select_time_fragment_delivery_date
                                       : R.string.select_time_fragment_collection_date);
                } else {
                    fragment.getTimePickerArrow().setVisibility(View.GONE);
                    fragment.getDatePickerDivider().setVisibility(View.VISIBLE);
                    fragment.getSelectTimeView().setText(
                            isDelivery ? R.string.select_time_fragment_delivery_date_and_time
                                       : R.string.select_time_fragment_collection_date_and_time);
                }
            } else if (fulfilmentType == OrderTimeModel.TIMETABLE_HOURS_ONLY_ASAP) {
                if (isDelivery) {
                    fragment.getSelectTimeView().setText(R.string.select_time_fragment_label_delivery_time_no_selection);
                } else {
                    fragment.getSelectTimeView().setText(R.string.select_time_fragment_label_collection_time_no_selection);
                }
            }
        }

        // Show the time picker placeholder
        selectSlot((OrderTimeSlot)null);

        // For delivery, the store's custom text takes the place of a chosen date.
        if (fulfilmentType == OrderTimeModel.NEXT_WORKING_DAYS_WITHOUT_SELECT) {
            if (isDelivery && orderContext.config.deliveryText != null) {
                // Show the custom message as the current selection
                fragment.getSelectedDateView().setText(orderContext.config.deliveryText);
            }
        }

        useRemoteSlots = orderContext.config.useTimeTableSlots;
        timeSlots = new ArrayList<>();

        if (!isSubscription) {
            if (useRemoteSlots) {
                // Slots arrive asynchronously through onTimeSlotsLoaded. Until then timeSlots
                // stays empty and selectedSlot stays null.
                fetchRemoteSlots();
            } else {
                availableDates = getAvailableDates();
                // Preselect the first date when the date picker is shown
                if (availableDates != null && !availableDates.isEmpty() && fragment.getDatePickerLayout().getVisibility() == View.VISIBLE) {
                    // A date is preselected only when the date row is visible. Otherwise
                    // selectedDate is null, so a NEXT_WORKING_DAYS store gets no local slots until
                    // a date is picked.
                    selectedDate = availableDates.get(0);
                } else {
                    selectedDate = null;
                }
                if (availableDates != null) {
                    fragment.getSelectedDateView().setText(selectedDate != null ? selectedDate.getLabel() : "");
                }


                // Must come after selectedDate is set, because for NEXT_WORKING_DAYS the slots are
                // derived from the chosen date's schedule.
                availableSlots = getAvailableSlots();
                if (availableSlots != null && !availableSlots.isEmpty()) {
                    selectSlot(availableSlots.get(0));
                } else {
                    selectSlot((OrderTimeSlot)null);
                }
            }
        }

        // Listeners are attached only after all state has been initialised.
        fragment.getTimePeriodLayout().setOnClickListener(this::onTimeClicked);
        fragment.getDatePickerLayout().setOnClickListener(this::onDateClicked);

    }

    private void onTimeClicked(View view) {
        showTimePicker();
    }

    private void onDateClicked(View view) {
        showDatePicker();
    }

    /**
     * Returns null when no date choice exists, or one DateOption per storeDays entry that is
     * available relative to the reference date. For example, days Mon, Tue and Wed with Tue
     * unavailable give two options, Mon and Wed, in schedule order.
     */
    private List<DateOption> getAvailableDates() {
        final Store store = orderContext.config;

        // no date selection for subscriptions or next working days without selection
        if (isSubscription
                || store.orderTimeModel == OrderTimeModel.NEXT_WORKING_DAYS_WITHOUT_SELECT) {
            return null;
        }

        // store is not supporting dates + times
        if (store.storeDays == null) {
            return null;
        }

        List<DateOption> out = new ArrayList<>();

        DaySchedule[] times = store.storeDays.days;

        // date we start counting from
        org.joda.time.DateTime today = orderContext.getDateFor(isDelivery, settings.orderTimeModel);

        for (int i = 0; i < times.length; i++) {
            DaySchedule dayTimes = times[i];
            // Availability is checked separately for delivery or collection.
            if (dayTimes.isAvailableOn(isDelivery, today)) {
                out.add(new DateOption(dayTimes.date, dayTimes));
            }
        }

        return out;
    }

    /**
     * On the remote path this returns the cached server slots. Otherwise it picks the segments
     * through getTimeSegments and steps through each live segment, producing window-long slots
     * every interval minutes. Returns null when no choice applies.
     */
    private List<OrderTimeSlot> getAvailableSlots() {
        if (isSubscription) {
            return null;
        }

        ArrayList<OrderTimeSlot> slots = new ArrayList<>(30);

        final StoreDeliveryInfo option = orderContext;
        if (useRemoteSlots) {
            // Caps the list at 30. For example, 45 cached slots give the first 30.
            int timeSlotsLimit = Math.min(30, timeSlots.size());

            for (int i = 0; i < timeSlotsLimit; i++) {
                slots.add(timeSlots.get(i));
            }
            return slots;
        }

        if (fulfilmentType == OrderTimeModel.NEXT_WORKING_DAYS_WITHOUT_SELECT) {
            // Slots not available with next working days
            return null;
        }

        final DaySchedule selectedTimeSegment;
        // Only NEXT_WORKING_DAYS uses the picked date's schedule. Every other model uses the
        // store's times for today.
        if (settings.orderTimeModel != OrderTimeModel.NEXT_WORKING_DAYS) {
            // Other order time models use the store's times for the current day
            selectedTimeSegment = orderContext.config.storeTimes;
        } else if (selectedDate != null) {
            selectedTimeSegment = selectedDate.getTimeSegment();
        } else {
            selectedTimeSegment = null;
        }

        if (selectedTimeSegment == null) {
            return null;
        }

        // current time plus lead time, rounded to 5 minutes
        final org.joda.time.DateTime now = AppUtils.roundToInterval(AppUtils.now().plusMinutes(option.getLeadTimeMins(isDelivery)), 5);

        // Null, for example when no segment contains the current time under the default model,
        // means no slots at all.
        final RestrictedItems[] timeSegments = getTimeSegments(selectedTimeSegment, now);
        if (timeSegments == null) {
            return null;
        }

        // loop over time segments e.g. 12pm-4pm then 5pm-8pm
        for (RestrictedItems timeSegment : timeSegments) {
            if (timeSegment == null) {
                continue;
            }

            if (timeSegment.end == null) {
                continue;
            }

            // Segments that have already ended are skipped entirely.
            if (now.isBefore(timeSegment.end)) {
                // earliest start: segment start plus build time and, for delivery, delivery time
                org.joda.time.DateTime startDate = timeSegment.start.plusMinutes(option.getBuildTimeMins() + (isDelivery ? option.getDeliveryTimeMins() : 0));

                // Do not show slots in the past
                if (now.isAfter(startDate)) {
                    // Clamps the start to the current time. Example: now is 12:45 after lead time
                    // and rounding, the segment is 12:00-16:00, build time is 20 and delivery time
                    // is 15, so the raw start is 12:35 and the first slot starts at 12:45 instead.
                    startDate = new org.joda.time.DateTime(now);
                } else {
                    startDate = new org.joda.time.DateTime(startDate);
                }

                // iterate from start of segment to end of segment
                org.joda.time.DateTime endDate = startDate.plusMinutes(settings.orderRequestTimeMinutesWindow);

                // The do-while adds at least one slot per live segment. The condition tests the
                // already advanced end. With start 12:45, a 30-minute window, a 15-minute interval
                // and a segment end of 16:00, the slots run 12:45-13:15 through 15:15-15:45, and
                // the loop stops once the next end reaches 16:00.
                do {
                    // The end is dropped when default times are used.
                    slots.add(new OrderTimeSlot(startDate, usesDefaultTimes ? null : endDate, false));

                    // ASAP only
                    if (fulfilmentType == OrderTimeModel.TIMETABLE_HOURS_ONLY_ASAP) {
                        break;
                    }
                    startDate = startDate.plusMinutes(settings.orderRequestTimeMinutesInterval);
                    endDate = endDate.plusMinutes(settings.orderRequestTimeMinutesInterval);

                } while (endDate.isBefore(timeSegment.end));
            }

        }

        // The earliest slot becomes ASAP for every model except NEXT_WORKING_DAYS, where a future
        // date is chosen.
        if (fulfilmentType != OrderTimeModel.NEXT_WORKING_DAYS && !slots.isEmpty()) {
            // Mark first slot as ASAP
            OrderTimeSlot earliestSlot = slots.get(0);
            earliestSlot.setAsap(true);
            slots.set(0, earliestSlot);
        }

        return slots;
    }

    /**
     * Requests the time slots from the backend and shows the loading state while waiting.
     */
    public void fetchRemoteSlots() {
        // If we're loading time slots from the server, disable picker interaction while we wait
        final UCGetStoreTimeSlots.Request request = UCGetStoreTimeSlots.buildRequest(isDelivery);

        // Shows the spinner, which also makes isLoadingSlots true so taps on the time row are
        // ignored while the request runs.
        setLoading(true);
        // Success hides the spinner and parses the response. Failure only hides the spinner,
        // leaving timeSlots and the selection as they were.
        getStoreTimeSlots.run(request).subscribe(this::onTimeSlotsLoaded,
                                         true,
                                         this::onTimeSlotsFailed);
    }

    private void onTimeSlotsLoaded(final UCGetStoreTimeSlots.Response response) {
        setLoading(false);
        handleTimeSlots(response);
    }

    private void onTimeSlotsFailed() {
        setLoading(false);
    }

    /**
     * Cache available time slots retrieved from the server
     *
     * @param response time slots provided by the server
     */
    public void handleTimeSlots(final UCGetStoreTimeSlots.Response response) {
        // Replaces the cache on each response, so a later response fully overrides an earlier one.
        timeSlots = new ArrayList<>();

        // Extract the first entry of each map into key / value pairs
        final TreeMap<String, String>[] timeSlots = response.result.timeSlots;
        final TreeMap<String, String>[] unavailable = response.result.unavailable;
        final List<Pair<String, String>> availableSlots = new ArrayList<>();
        final HashMap<String, String> unavailableSlots = new HashMap<>();
        // The local timeSlots shadows the field, which is reached as this.timeSlots below.
        for (TreeMap<String, String> slot : timeSlots) {
            // Only the lowest-sorting key of each map is used and any other entries are ignored.
            // An empty map makes firstKey throw NoSuchElementException.
            String key = slot.firstKey();
            String value = slot.get(key);
            availableSlots.add(new Pair<String, String>(key, value));
        }
        for (TreeMap<String, String> slot : unavailable) {
            String key = slot.firstKey();
            String value = slot.get(key);
            unavailableSlots.put(key, value);
        }

        List<Pair<String, String>> finalAvailableSlots = new ArrayList<>();
        boolean noUnavailableSlots = unavailableSlots.isEmpty();

        // Filter out the unavailable slots from the available ones
        if (!availableSlots.isEmpty()) {
            for (int i = 0; i < availableSlots.size(); i++) {
                final Pair<String, String> pair = availableSlots.get(i);
                // A slot is dropped when its key also appears among the unavailable keys. Values
                // are not compared.
                if (noUnavailableSlots) {
                    finalAvailableSlots.add(new Pair<>(pair.first, pair.second));
                } else {
                    if (!unavailableSlots.containsKey(pair.first)) {
                        finalAvailableSlots.add(new Pair<>(pair.first, pair.second));
                    }
                }
            }

            // Each value holds the start and end time separated by " - "
            for (int i = 0; i < finalAvailableSlots.size(); i++) {
                String slot = finalAvailableSlots.get(i).second;
                // Each side of the split is parsed by Joda's DateTime string constructor. A value
                // without the separator yields a single part.
                String[] parts = slot.split(" - ");
                final org.joda.time.DateTime start = new org.joda.time.DateTime(parts[0]);
                final org.joda.time.DateTime end = new org.joda.time.DateTime(parts[1]);
                // The first slot is flagged as ASAP
                boolean isOnDemand = i == 0;
                this.timeSlots.add(new OrderTimeSlot(start, end, isOnDemand));
            }
        }

        // Always resets the selection: to the first slot, or to the placeholder when nothing
        // survived the filter.
        OrderTimeSlot firstSlot = (!this.timeSlots.isEmpty()) ? this.timeSlots.get(0) : null;
        selectSlot(firstSlot);
    }

    public boolean isLoadingSlots() {
        // True only while the spinner shows in remote mode. The local path never uses the spinner.
        return fragment.getProgressBarContainer().getVisibility() == View.VISIBLE &&
                useRemoteSlots;
    }

    /**
     * Swaps the spinner with the date text and arrow. Clearing the loading state makes the date
     * arrow visible unless the model offers no date choice.
     */
    public void setLoading(final boolean state) {
        if (state) {
            fragment.getProgressBarContainer().setVisibility(View.VISIBLE);
            fragment.getSelectedDateView().setVisibility(View.GONE);
            fragment.getDatePickerArrow().setVisibility(View.GONE);
        } else {
            fragment.getProgressBarContainer().setVisibility(View.GONE);
            fragment.getSelectedDateView().setVisibility(View.VISIBLE);
            // No arrow for this model, because its date cannot be changed.
            if (fulfilmentType != OrderTimeModel.NEXT_WORKING_DAYS_WITHOUT_SELECT) {
                fragment.getDatePickerArrow().setVisibility(View.VISIBLE);
            }
        }
    }

    ////////////////////////////////////////////////////////////////////////////////
    // Time Picking
    ////////////////////////////////////////////////////////////////////////////////

    private void showTimePicker() {
        if (isLoadingSlots()) {
            // Don't allow user interaction until we load the details from the backend
            return;
        }

        // Rebuilt on every open so past slots drop out, and so that onTimeSelected's index matches
        // this list.
        availableSlots = getAvailableSlots();

        if (availableSlots != null) {
            int defaultSelection = -1;

            // Slot objects are recreated on each call, so the current choice is found by its
            // formatted text. -1 leaves the dialog with no preselected item.
            if (selectedSlot != null) {
                int i = 0;

                for (final OrderTimeSlot slot : availableSlots) {
                    if (slot.format().equals(selectedSlot.format())) {
                        defaultSelection = i;
                        break;
                    }

                    i++;
                }
            }

            // OK applies the choice. The single-choice callback only accepts the tap, so nothing
            // changes until OK is pressed.
            DialogUtils
                    .newBaseDialog(fragment.requireContext())
                    .title(R.string.select_time_picker_title)
                    .items(availableSlots)
                    .positiveText(R.string.ok)
                    .onPositive(this::onTimeSelected)
                    .negativeText(R.string.cancel)
                    .onNegative(OrderTimeHelper::cancelTimePicker)
                    .itemsCallbackSingleChoice(defaultSelection, OrderTimeHelper::acceptSelection)
                    .show();
        }
    }

    private void onTimeSelected(final com.afollestad.materialdialogs.MaterialDialog dialog, final com.afollestad.materialdialogs.DialogAction action) {
        // -1 means no item was highlighted, in which case the selection is kept.
        int which = dialog.getSelectedIndex();
        if (which != -1) {
            selectSlot(availableSlots.get(which));
        }
    }

    /**
     * Cancels the time picker dialog
     */
    private static void cancelTimePicker(final com.afollestad.materialdialogs.MaterialDialog dialog, final com.afollestad.materialdialogs.DialogAction action) {
        dialog.cancel();
    }

    /**
     * Chooses which segments of the day may produce slots, depending on the order time model.
     */
    private RestrictedItems[] getTimeSegments(DaySchedule daySchedule, org.joda.time.DateTime now) {
        RestrictedItems[] timeSegments;
        final boolean isDelivery = this.isDelivery;
        if (isDelivery) {
            timeSegments = daySchedule.deliverySegments;
        } else {
            timeSegments = daySchedule.collectionSegments;
        }

        switch (fulfilmentType) {
            case PREORDER_NEXT_SEGMENT:
                // Wraps the next segment after the current time. That element may be null, and
                // getAvailableSlots skips null entries.
                RestrictedItems nextTimeSegment = daySchedule.getNextSegment(isDelivery, now);
                return new RestrictedItems[] { nextTimeSegment };
            case PREORDER_SAME_DAY:
            case NEXT_WORKING_DAYS:
                return timeSegments;
            default:
                // The default models offer only the segment that contains the current time. For
                // example, with segments 12-16 and 17-20 and the time 16:30, none matches and null
                // is returned.
                if (timeSegments == null) {
                    String timeSegmentName = "timeSegments for " + (isDelivery ? "delivery" : "collection") + " are null!";
                    timber.log.Timber.e(new NullPointerException(timeSegmentName));
                    return null;
                }

                for (RestrictedItems timeSegment : timeSegments) {
                    if (timeSegment.contains(now)) {
                        return new RestrictedItems[]{timeSegment};
                    }
                }
        }

        return null;
    }

    /**
     * A null slot shows the picker title as placeholder text in the time row.
     */
    private void selectSlot(final OrderTimeSlot slot) {
        selectedSlot = slot;
        if (selectedSlot != null) {
            fragment.getTimePeriodView().setText(slot.format());
        } else {
            fragment.getTimePeriodView().setText(R.string.select_time_picker_title);
        }
    }

    ////////////////////////////////////////////////////////////////////////////////
    // Day Picking
    ////////////////////////////////////////////////////////////////////////////////

    private void showDatePicker() {
        // Rebuilt on every open, and the dialog is skipped when the store offers no date choice.
        availableDates = getAvailableDates();

        if (availableDates != null) {
            int defaultSelection = -1;

            // Matched by label for the same reason as in the time picker: the options are new
            // objects each time.
            if (selectedDate != null) {
                int i = 0;

                for (final DateOption date : availableDates) {
                    if (date.getLabel().equals(selectedDate.getLabel())) {
                        defaultSelection = i;
                        break;
                    }

                    i++;
                }
            }

            DialogUtils
                    .newBaseDialog(fragment.requireContext())
                    .title(R.string.select_time_date_picker_title)
                    .items(availableDates)
                    .positiveText(R.string.ok)
                    .onPositive(this::onDateSelected)
                    .negativeText(R.string.cancel)
                    .onNegative(OrderTimeHelper::cancelDatePicker)
                    .itemsCallbackSingleChoice(defaultSelection, this::onTimeItemChosen)
                    .show();
        }
    }

    private void onDateSelected(final com.afollestad.materialdialogs.MaterialDialog dialog, final com.afollestad.materialdialogs.DialogAction action) {
        int which = dialog.getSelectedIndex();
        if (which != -1) {
            // Only the date text is updated here. The slot list is refreshed through
            // onTimeItemChosen when an item is tapped.
            selectedDate = availableDates.get(which);
            fragment.getSelectedDateView().setText(selectedDate != null ? selectedDate.getLabel() : "");
        }
    }

    /**
     * Cancels the date picker dialog
     */
    private static void cancelDatePicker(final com.afollestad.materialdialogs.MaterialDialog dialog, final com.afollestad.materialdialogs.DialogAction action) {
        dialog.cancel();
    }

    private static boolean acceptSelection(final com.afollestad.materialdialogs.MaterialDialog dialog,
                                                  final View itemView,
                                                  final int position,
                                                  final CharSequence text) {

        return true;
    }

    /**
     * Refreshes the selected time slot when a date is chosen in the list
     */
    private boolean onTimeItemChosen(final com.afollestad.materialdialogs.MaterialDialog dialog,
                                     final View itemView,
                                     final int position,
                                     final CharSequence text) {

        // Recomputes the slots from the current selectedDate while the dialog is still open.
        refreshSelectedSlot();

        return true;
    }

    /**
     * Keep the selected time slot if it is still available, otherwise select the first one
     */
    private void refreshSelectedSlot() {
        // Keeps the current choice when a slot with the same formatted text still exists. For
        // example, 18:00 stays selected if it is present on the new list; otherwise the first slot
        // is chosen, or the placeholder when the list is empty.
        availableSlots = getAvailableSlots();

        if (availableSlots != null && !availableSlots.isEmpty()) {
            if (selectedSlot != null) {
                for (final OrderTimeSlot slot : availableSlots) {
                    if (slot.format().equals(selectedSlot.format())) {
                        selectSlot(slot);
                        return;
                    }
                }
            }

            selectSlot(availableSlots.get(0));
        } else {
            selectSlot((OrderTimeSlot)null);
        }
    }

    ////////////////////////////////////////////////////////////////////////////////
    // Misc
    ////////////////////////////////////////////////////////////////////////////////

    public boolean isSlotChosen() {
        // Shows the "time not chosen" message as a side effect when returning false.
        if (isSubscription) {
            return true;
        } else if (selectedSlot != null) {
            return true;
        } else {
            fragment.showMessage(R.string.select_time_dialog_time_not_chosen_title, R.string.select_time_dialog_time_not_chosen_body);
            return false;
        }
    }

    /**
     * Boxed so subscriptions can return null. Expects a selected slot, so callers should pass
     * isSlotChosen first.
     */
    public Boolean getSlotIsOnDemand() {
        if (isSubscription) {
            return null;
        }
        return selectedSlot.isAsap();
    }

    public String getSlotFormattedTime() {
        if (isSubscription) {
            return null;
        }
        // Formatted in the store's time zone rather than the device's.
        return selectedSlot.formatInTimeZone(orderContext.config.timeZone);
    }

    public String getSlotStart() {
        if (isSubscription) {
            return null;
        }
        return selectedSlot.format();
    }

    public String getSelectedDateString() {
        if (isSubscription) {
            return null;
        }

        if (selectedDate != null) {
            // Null when no date was picked, as for models without a date picker.
            return selectedDate.formatDate(orderContext.config.timeZone);
        }

        return null;
    }

    public String getSelectedDateValue() {
        if (isSubscription) {
            return null;
        }

        return getSelectedDateString();
    }

    /**
     * Select the ASAP order slot if the store has table times and is open now.
     *
     * @return true if successful, false otherwise
     */
    public boolean selectAsap() {
        // Requires the store to have table times and to be open at the current time.
        if (orderContext.config.tableTimes == null) {
            return false;
        }

        if (!orderContext.config.isOpenAt(AppUtils.now())) {
            return false;
        }

        // Starts from the current time rounded to 5 minutes, with no lead time added, unlike
        // getAvailableSlots.
        final org.joda.time.DateTime start = AppUtils.roundToInterval(AppUtils.now(), 5);
        final org.joda.time.DateTime end = start.plusMinutes(settings.orderRequestTimeMinutesWindow);

        // Flagged as ASAP. The end is dropped when default times are used.
        selectSlot(new OrderTimeSlot(start, usesDefaultTimes ? null : end, true));

        return true;
    }
}

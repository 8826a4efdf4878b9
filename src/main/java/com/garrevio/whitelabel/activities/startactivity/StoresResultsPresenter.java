/*
 * Drives the start screen's availability panel for one store result. showStoreResult turns a
 * StoreDeliveryInfo into an optional header, an HTML body built line by line, and visibility
 * settings for the logo, proceed, delivery, collection and other-stores controls. loadStores,
 * onSelectionChanged, the store picker and setStoreResult each set currentResult and
 * deliveryRequested, and every later action reads those two fields. Proceeding runs through
 * onProceedToMenuButtonClicked, which opens the order-method dialog, shows a weekday warning or
 * calls selectStoreWithDelivery; that use case opens the main screen when it succeeds. Progress
 * overlays are shown and hidden under string tags, so each asynchronous path hides only its own
 * overlay, and bind must run before any method touches the bound views.
 */
package com.garrevio.whitelabel.activities.startactivity;

import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.text.Html;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.garrevio.whitelabel.AnalyticsLogger;
import com.garrevio.whitelabel.AppConfig;
import com.garrevio.whitelabel.di.AppComponentHolder;
import com.garrevio.whitelabel.fragments.EmailCaptureDialogs;
import com.garrevio.whitelabel.fragments.OrderMethodPickerDialog;
import com.garrevio.whitelabel.fragments.storepicker.StorePickerFragment;
import com.garrevio.whitelabel.helpers.AppUtils;
import com.garrevio.whitelabel.helpers.PriceFormatter;
import com.garrevio.whitelabel.logic.usecases.UCComingSoonSubmission;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketClear;
import com.garrevio.whitelabel.logic.usecases.user.UCUserChangeSelectedStore;
import com.garrevio.whitelabel.logic.usecases.user.UCUserResolveFulfilment;
import com.garrevio.whitelabel.models.FulfilmentType;
import com.garrevio.whitelabel.models.appstyle.AppStyle;
import com.garrevio.whitelabel.models.basket.BasketLine;
import com.garrevio.whitelabel.models.basket.BasketState;
import com.garrevio.whitelabel.models.menu.ImageUrlBuilder;
import com.garrevio.whitelabel.models.location.StoreDeliveryInfo;
import com.garrevio.whitelabel.models.location.StoreDeliveryState;
import com.garrevio.whitelabel.models.location.UserSession;
import com.garrevio.whitelabel.models.store.BusinessProfile;
import com.garrevio.whitelabel.models.store.DaySlot;
import com.garrevio.whitelabel.models.store.DeliveryMode;
import com.garrevio.whitelabel.models.store.OrderTimeModel;
import com.garrevio.whitelabel.models.store.Store;
import com.garrevio.whitelabel.progress.ProgressHandler;
import com.garrevio.whitelabel.views.DialogUtils;
import com.squareup.picasso.Picasso;

import java.util.Set;

import dagger.Lazy;
import org.joda.time.DateTime;
import uk.co.hungrrr.foodappe.R;

/**
 * Also acts as the OrderMethodPickerDialog listener, so it gets the agent-delivery or collection
 * choice made in that dialog.
 */
public class StoresResultsPresenter implements OrderMethodPickerDialog.Listener {

    @BindView(R.id.tvAvailabilityBody)
    TextView availabilityBodyText;

    @BindView(R.id.tvAvailabilityHeader)
    TextView availabilityHeaderText;

    @BindView(R.id.btnCollection)
    Button btnCollection;

    @BindView(R.id.btnDelivery)
    Button btnDelivery;

    @BindView(R.id.ivStoreLogo)
    ImageView ivStoreLogo;

    @BindView(R.id.cbProceedToMenu)
    Button proceedToMenuButton;

    @BindView(R.id.tvViewOtherStores)
    TextView tvLogoDistance, tvOrderToYourTable, tvViewOtherStores;

    @BindView(R.id.nestedScrollView)
    View availabilityDescriptionLayout, llLogoLayout, nestedScrollView;

    /**
     * Lazy wrappers resolve their dependency on the first get(), so these objects are read at the
     * moment an action runs rather than when the presenter is built.
     */
    Lazy<BusinessProfile> storeLazy;

    Lazy<StoreDeliveryState> resultLazy;

    Lazy<BasketState> configLazy;

    Lazy<ImageUrlBuilder> cacheLazy;

    Lazy<AnalyticsLogger> analytics;

    Lazy<UCBasketClear> basketClearUseCaseLazy;

    Lazy<UCUserChangeSelectedStore> changeStoreUseCaseLazy;

    Lazy<UCUserResolveFulfilment> loadStoreUseCaseLazy;

    /**
     * Holds the results of the store search; hasOtherStores looks up each profile here, and
     * onBasketClearedAfterStoreChange reads deliveryStore from it.
     */
    StoreDeliveryState storeSearch;

    /**
     * Business settings consulted throughout rendering: the order-time model, menu groups,
     * distance hiding, button style and the list of store profiles.
     */
    BusinessProfile store;

    Picasso picasso;

    AppStyle appStyle;

    ProgressHandler progressHelper;

    AppConfig settings;

    UCComingSoonSubmission comingSoonSubmission;

    UserSession bootConfig;

    /**
     * Menu group id read from the basket in onSelectionChanged when menu groups are on; the basket
     * is cleared when it differs from the selected result's menuGroupId.
     */
    int basketStoreId = 0;

    /**
     * The store result that proceeding acts on. setStoreResult, onSelectionChanged, onLoadStores
     * and onBasketClearedAfterStoreChange assign it, and a null value makes proceeding open the
     * main screen directly.
     */
    private StoreDeliveryInfo currentResult;
    /**
     * True when delivery rather than collection is wanted. It is passed to the store-change use
     * case and compared with the basket's delivery flag before a subscription store is switched.
     */
    private boolean deliveryRequested;

    /**
     * Cleared when the coming-soon email dialog is created, so this presenter creates that dialog
     * at most once.
     */
    private boolean needsLocationPrompt = true;

    final StartActivity activity;
    final Resources resources;
    /**
     * Runs when the order-to-table link is tapped.
     */
    final rx.functions.Action0 callback;

    /**
     * Keeps the email capture dialog so that a successful coming-soon submission can cancel it.
     */
    private MaterialDialog dialog;

    /**
     * Injects dependencies through the app component first, then keeps the activity, its resources
     * and the order-to-table callback.
     */
    public StoresResultsPresenter(StartActivity activity, rx.functions.Action0 callback) {
        AppComponentHolder.getComponent().inject(this);
        this.activity = activity;
        resources = activity.getResources();
        this.callback = callback;
    }

    public void bind(View v) {
        ButterKnife.bind(this, v);
        tvViewOtherStores.setOnClickListener(this::onViewOtherStoresClicked);
        tvOrderToYourTable.setOnClickListener(this::onOrderToTableClicked);
    }

    private void onViewOtherStoresClicked(View v) {
        showStorePicker();
    }

    private void onOrderToTableClicked(View v) {
        callback.call();
    }

    /**
     * A null result, or a result without config, takes the "nothing available" branch at the end.
     * Otherwise the method picks one of two layouts depending on useMenuGroups. Both layouts build
     * the body in sb, and the views are updated together after the branches. When menus are shown
     * automatically, the method proceeds at once and returns without changing any view.
     */
    public void showStoreResult(StoreDeliveryInfo result) {
        Integer headerTextRes = null;
        StringBuilder sb = new StringBuilder();

        String btnContinueText;
        // Defaults for the views: the logo and the separate delivery and collection buttons are
        // hidden, and the proceed button is shown, unless a branch below changes them.
        int logoLayoutVis = View.GONE;
        int storePickerBtnVis;
        int btnDeliveryVis = View.GONE;
        int btnCollectionVis = View.GONE;
        int proceedBtnVis = View.VISIBLE;
        if (result != null && result.config != null) {
            // A null slot time means no slot of that kind; the null checks below rely on this to
            // choose the header and the body lines.
            DateTime deliverySlot = result.getSlotTime(true, store.orderTimeModel);
            DateTime collectionSlot = result.getSlotTime(false, store.orderTimeModel);

            boolean hasSubscriptionDelivery = false;
            boolean hasSubscriptionCollection = false;

            // Subscription stores decide availability from their subscription slots, not from the
            // two slot times, so these flags stay false for every other order-time model.
            if (store.orderTimeModel == OrderTimeModel.SUBSCRIPTION) {
                hasSubscriptionDelivery = result.config.hasSubscriptionSlots(true);
                hasSubscriptionCollection = result.config.hasSubscriptionSlots(false);
            }
            if (store.menuDisplayedAutomatically) {
                onProceedToMenuButtonClicked();
                return;
            } else if (store.useMenuGroups) {
                // Falls back to a placeholder image from the app style when the logo URL is null
                // or empty; the resource integer gives the placeholder's id.
                if (result.config.logoUrl != null && result.config.logoUrl.length() > 0) {
                    picasso.load(result.config.logoUrl).into(ivStoreLogo);
                } else {
                    int placeholderID = resources.getInteger(R.integer.storeLogoPlaceholderID);
                    picasso.load(appStyle.placeholders.get(placeholderID)).into(ivStoreLogo);
                }

                String distanceLabel = result.getDistanceLabel();

                if (!store.hideStoreDistances && (distanceLabel != null && !distanceLabel.isEmpty())) {
                    tvLogoDistance.setVisibility(View.VISIBLE);
                    tvLogoDistance.setText(distanceLabel);
                } else {
                    tvLogoDistance.setVisibility(View.GONE);
                }

                // When both subscription kinds are available the header stays null and is hidden.
                // With delivery only it reads deliveries-only, and with neither it reads closed.
                if (store.orderTimeModel == OrderTimeModel.SUBSCRIPTION) {
                    if (!hasSubscriptionDelivery || !hasSubscriptionCollection) {
                        if (!hasSubscriptionDelivery && hasSubscriptionCollection) {
                            headerTextRes = R.string.startup_availability_collections_only;
                        } else if (hasSubscriptionDelivery && !hasSubscriptionCollection) {
                            headerTextRes = R.string.startup_availability_deliveries_only;
                        } else {
                            headerTextRes = R.string.startup_availability_closed;
                        }
                    }
                } else if (deliverySlot == null || collectionSlot == null) {
                    if (deliverySlot == null && collectionSlot != null) {
                        headerTextRes = R.string.startup_availability_collections_only;
                    } else if (deliverySlot != null && collectionSlot == null) {
                        headerTextRes = R.string.startup_availability_deliveries_only;
                    } else if (!result.config.useTimeTableSlots) {
                        headerTextRes = R.string.startup_availability_closed;
                    }
                }

                String storeHeader = result.config.name;
                // Appends an HTML entity that Html.fromHtml renders as a phone symbol. It is added
                // only when a phone number exists, delivery firms are not used, the group style is
                // set and is not "hide_telephone", and a delivery slot exists.
                if (result.config.contactPhoneNumber != null && !result.config.contactPhoneNumber.isEmpty()
                        && !store.useDeliveryFirms && store.menuGroupStoreStyle != null && !store.menuGroupStoreStyle.equals("hide_telephone") && deliverySlot != null) {
                    storeHeader += " &#128222;";
                }
                appendLine(sb, storeHeader);

                // A delivery agent name replaces every own-delivery line: cost, text, days or
                // earliest time.
                if (result.config.deliveryRedirect != null && result.config.deliveryRedirect.agentName != null && !result.config.deliveryRedirect.agentName.isEmpty()) {
                    String agentName = result.config.deliveryRedirect.agentName;
                    appendLine(sb, resources.getString(R.string.startup_availability_delivery_agent, agentName));
                } else {
                    if (deliverySlot != null) {
                        // The cost line appears whenever a delivery slot exists, and it is
                        // independent of which of the lines below is chosen.
                        String deliveryCost = PriceFormatter.formatPrice(result.deliveryCost, false, result.config) + " delivery";
                        appendLine(sb, deliveryCost);
                    }
                    // The first matching case wins: custom delivery text, then subscription days,
                    // then timetable slot, then rounded slot time, then the next opening time.
                    if (result.config.deliveryText != null && !result.config.deliveryText.isEmpty()) {
                        appendLine(sb, result.config.deliveryText);
                    } else if (store.orderTimeModel == OrderTimeModel.SUBSCRIPTION && hasSubscriptionDelivery) {
                        String deliveryDays = result.config.getSubscriptionDaysLabel(resources, true);
                        appendLine(sb, resources.getString(R.string.startup_availability_delivery,
                                deliveryDays));
                    } else if (result.config.useTimeTableSlots) {
                        if (result.earliestSlotDeliveryTime != null) {
                            // earliestSlotDeliveryTime is expected to be two date-time strings
                            // joined by " - ". Both ends are parsed and printed with
                            // plainFormatter as a range.
                            String[] chunks = result.earliestSlotDeliveryTime.split(" - ");
                            DateTime startTime = new DateTime(chunks[0]);
                            DateTime endTime = new DateTime(chunks[1]);
                            String time = AppUtils.plainFormatter.print(startTime) + " - " + AppUtils.plainFormatter.print(endTime);
                            appendLine(sb, resources.getString(R.string.startup_availability_earliest_delivery, time));
                        } else {
                            // Timetable stores with no delivery slot string add the "no slots"
                            // line only when the result can deliver.
                            if (result.canDeliver) {
                                appendLine(sb, resources.getString(R.string.startup_availability_no_delivery_slots_available));
                            }
                        }
                    } else if (deliverySlot != null) {
                        // The slot is passed through roundToInterval with 5 before
                        // formatDeliveryDate turns it into a label that follows the order-time
                        // model and the date-only setting.
                        DateTime roundedSlot = AppUtils.roundToInterval(deliverySlot, 5);

                        String datetime = AppUtils.formatDeliveryDate(activity, roundedSlot, store.orderTimeModel, store.showOrderDateOnly);
                        appendLine(sb, resources.getString(R.string.startup_availability_earliest_delivery, datetime));
                    } else if (result.canDeliver && result.nextOpenDelivery != null && !result.nextOpenDelivery.isEmpty()) {
                        appendLine(sb, resources.getString(R.string.startup_availability_next_open_for_delivery,
                                result.nextOpenDelivery));
                    }
                }

                // Collection takes the first matching case: subscription days, then timetable
                // slot, then rounded slot time. Unlike delivery, there is no cost line and no
                // custom text.
                if (store.orderTimeModel == OrderTimeModel.SUBSCRIPTION && hasSubscriptionCollection) {
                    String collectionDays = result.config.getSubscriptionDaysLabel(resources, false);
                    appendLine(sb, resources.getString(R.string.startup_availability_collection, collectionDays));
                } else if (result.config.useTimeTableSlots) {
                    if (result.earliestSlotCollectionTime != null) {
                        String[] chunks = result.earliestSlotCollectionTime.split(" - ");
                        DateTime startTime = new DateTime(chunks[0]);
                        DateTime endTime = new DateTime(chunks[1]);
                        // Only the start of the collection range is printed, while delivery prints
                        // the whole range.
                        String time = AppUtils.plainFormatter.print(startTime);
                        appendLine(sb, resources.getString(R.string.startup_availability_earliest_collection, time));
                    } else {
                        // Unlike the delivery case, this line is added without checking any
                        // capability flag.
                        appendLine(sb, resources.getString(R.string.startup_availability_no_collection_slots_available));
                    }
                } else if (collectionSlot != null) {
                    DateTime roundedSlot = AppUtils.roundToInterval(collectionSlot, 5);

                    String datetime = AppUtils.formatDeliveryDate(activity, roundedSlot, store.orderTimeModel, store.showOrderDateOnly);
                    appendLine(sb, resources.getString(R.string.startup_availability_earliest_collection, datetime));
                }

                logoLayoutVis = View.VISIBLE;
            } else {
                if (store.orderTimeModel == OrderTimeModel.SUBSCRIPTION) {
                    if (hasSubscriptionDelivery && hasSubscriptionCollection) {
                        headerTextRes = R.string.startup_availability_deliveries_and_collections;
                    } else if (hasSubscriptionDelivery && !hasSubscriptionCollection) {
                        headerTextRes = R.string.startup_availability_deliveries_only;
                    } else if (!hasSubscriptionDelivery && hasSubscriptionCollection) {
                        headerTextRes = R.string.startup_availability_collections_only;
                    } else {
                        headerTextRes = R.string.startup_availability_closed;
                    }
                } else if (deliverySlot != null && collectionSlot != null) {
                    headerTextRes = R.string.startup_availability_deliveries_and_collections;
                } else if (deliverySlot != null && collectionSlot == null) {
                    headerTextRes = R.string.startup_availability_deliveries_only;
                } else if (deliverySlot == null && collectionSlot != null) {
                    headerTextRes = R.string.startup_availability_collections_only;
                } else {
                    if (!result.config.useTimeTableSlots) {
                        headerTextRes = R.string.startup_availability_closed;
                    }
                }

                //Always add the store name
                String typeName = resources.getString(store.getStoreTypeNameRes(true));
                String formattedStoreName = resources.getString(R.string.startup_availability_type_name, typeName, result.config.name);
                if (formattedStoreName != null && !formattedStoreName.isEmpty()) {
                    appendLine(sb, formattedStoreName);
                }

                //Add distance
                if (!store.hideStoreDistances) {
                    // The unit suffix is " miles" when distanceDisplayMetric is "mile" and " km"
                    // otherwise. The whole line is skipped when distances are hidden.
                    boolean complement = result.distanceDisplayMetric.equals("mile");
                    double distance = result.getDistanceKm();
                    String distanceStr = resources.getString(R.string.startup_availability_distance, distance);
                    distanceStr = distanceStr + (complement ? " miles" : " km");
                    appendLine(sb, distanceStr);
                }

                //Now add the per-fulfilment statements
                if (result.config.deliveryRedirect != null && result.config.deliveryRedirect.agentName != null) {
                    String agentName = result.config.deliveryRedirect.agentName;
                    appendLine(sb, resources.getString(R.string.startup_availability_delivery_agent, agentName));
                } else if (store.orderTimeModel == OrderTimeModel.SUBSCRIPTION && hasSubscriptionDelivery) {
                    String deliveryDays = result.config.getSubscriptionDaysLabel(resources, true);
                    appendLine(sb, resources.getString(R.string.startup_availability_delivery, deliveryDays));
                } else if (result.config.useTimeTableSlots) {
                    if (result.earliestSlotDeliveryTime != null) {
                        String[] chunks = result.earliestSlotDeliveryTime.split(" - ");
                        DateTime startTime = new DateTime(chunks[0]);
                        DateTime endTime = new DateTime(chunks[1]);
                        String time = AppUtils.plainFormatter.print(startTime) + " - " + AppUtils.plainFormatter.print(endTime);
                        appendLine(sb, resources.getString(R.string.startup_availability_earliest_delivery, time));
                    } else {
                        if (result.canDeliver) {
                            appendLine(sb, resources.getString(R.string.startup_availability_no_delivery_slots_available));
                        }
                    }
                } else if (deliverySlot != null) {
                    // Here custom delivery text is shown only when a delivery slot exists and
                    // replaces the earliest-time line. The menu-group layout shows the text
                    // whether or not a slot exists.
                    if (result.config.deliveryText != null && !result.config.deliveryText.isEmpty()) {
                        appendLine(sb, result.config.deliveryText);
                    } else {
                        DateTime roundedSlot = AppUtils.roundToInterval(deliverySlot, 5);
                        String datetime = AppUtils.formatDeliveryDate(activity, roundedSlot, store.orderTimeModel, store.showOrderDateOnly);
                        appendLine(sb, resources.getString(R.string.startup_availability_earliest_delivery, datetime));
                    }
                } else if (result.canDeliver && result.nextOpenDelivery != null && !result.nextOpenDelivery.isEmpty()) {
                    appendLine(sb, resources.getString(R.string.startup_availability_next_open_for_delivery,
                            result.nextOpenDelivery));
                }

                if (store.orderTimeModel == OrderTimeModel.SUBSCRIPTION && hasSubscriptionCollection) {
                    String collectionDays = result.config.getSubscriptionDaysLabel(resources, false);
                    appendLine(sb, resources.getString(R.string.startup_availability_collection, collectionDays));
                } else if (result.config.useTimeTableSlots) {
                    if (result.earliestSlotCollectionTime != null) {
                        String[] chunks = result.earliestSlotCollectionTime.split(" - ");
                        DateTime startTime = new DateTime(chunks[0]);
                        DateTime endTime = new DateTime(chunks[1]);

                        String time = AppUtils.plainFormatter.print(startTime);
                        appendLine(sb, resources.getString(R.string.startup_availability_earliest_collection,
                                time));
                    } else {
                        appendLine(sb, resources.getString(R.string.startup_availability_no_collection_slots_available));
                    }
                } else if (collectionSlot != null) {
                    DateTime roundedSlot = AppUtils.roundToInterval(collectionSlot, 5);

                    String datetime = AppUtils.formatDeliveryDate(activity, roundedSlot, store.orderTimeModel, store.showOrderDateOnly);
                    appendLine(sb, resources.getString(R.string.startup_availability_earliest_collection, datetime));
                }

                logoLayoutVis = View.GONE;
            }

            // Example: a timetable store with neither earliest-slot string gives hasAnySlotsLoaded
            // false, so the button reads view menu. A non-timetable store with a delivery slot
            // reads place your order.
            boolean hasAnySlotsLoaded = !result.config.useTimeTableSlots
                    || result.earliestSlotDeliveryTime != null
                    || result.earliestSlotCollectionTime != null;
            boolean hasAvailableSlots = deliverySlot != null || collectionSlot != null;
            btnContinueText = hasAnySlotsLoaded && hasAvailableSlots
                    ? resources.getString(R.string.startup_place_your_order)
                    : resources.getString(R.string.startup_view_menu);

            // Separate delivery and collection buttons replace the proceed button when both are possible.
            String continueBtnStyle = store.startScreenAppContinueButton;
            // Both buttons replace the proceed button only when both kinds are offered: both slot
            // times, both timetable slot strings, or a weekday subscription that has delivery and
            // collection.
            if ("separate_options".equals(continueBtnStyle)) {
                boolean hasHardSlots = deliverySlot != null && collectionSlot != null;
                boolean hasTimetableSlots = result.config.useTimeTableSlots
                        && result.earliestSlotDeliveryTime != null
                        && result.earliestSlotCollectionTime != null;

                boolean hasSubscriptionAndRequiresSecondarySelectedDays =
                        store.orderTimeModel == OrderTimeModel.SUBSCRIPTION
                                && result.config.hasSubscriptionType(DeliveryMode.SubscriptionType.WEEKDAYS)
                                && hasSubscriptionDelivery && hasSubscriptionCollection;

                if (hasHardSlots || hasTimetableSlots || hasSubscriptionAndRequiresSecondarySelectedDays) {
                    btnDeliveryVis = View.VISIBLE;
                    btnCollectionVis = View.VISIBLE;
                    proceedBtnVis = View.GONE;
                }
            }

            // Show the "view other stores" link only when another store can be offered.
            if (hasOtherStores()) {
                String textRes = resources.getString(store.getStoreTypeLabelRes(true, true));
                String noReturnString = store.isTableOrderingEnabled() && !settings.isOfflineMode() ? "\n" : " ";

                String formattedViewString = resources.getString(R.string.startup_view_other, noReturnString, textRes);

                tvViewOtherStores.setText(formattedViewString);
                storePickerBtnVis = View.VISIBLE;
            } else {
                tvViewOtherStores.setText("");
                storePickerBtnVis = View.GONE;
            }
        } else {
            // For no result or no config, the body shows the holiday message when there is one,
            // otherwise a generic "no open" line. The picker link is hidden, and proceed is hidden
            // for menu-group businesses.
            headerTextRes = R.string.startup_availability_nothing_available_sorry;
            String holiday = store.getHolidayMessage();
            if (holiday != null) {
                appendLine(sb, holiday);
            } else {
                appendLine(sb, resources.getString(R.string.startup_availability_no_open,
                        resources.getString(store.getStoreTypeLabelRes(false, true))));
            }
            storePickerBtnVis = View.GONE;
            btnContinueText = resources.getString(R.string.startup_view_menu);
            proceedBtnVis = store.useMenuGroups == true? View.GONE : View.VISIBLE;
        }

        // A null header hides the header view and clears its text, so a header from an earlier
        // call cannot stay on screen.
        if (headerTextRes != null) {
            availabilityHeaderText.setVisibility(View.VISIBLE);
            availabilityHeaderText.setText(headerTextRes);
        } else {
            availabilityHeaderText.setVisibility(View.GONE);
            availabilityHeaderText.setText("");
        }
        availabilityDescriptionLayout.setVisibility(View.VISIBLE);
        llLogoLayout.setVisibility(logoLayoutVis);
        // Html.fromHtml renders the <br> separators and the phone entity that were added to sb.
        availabilityBodyText.setText(Html.fromHtml(sb.toString()));
        tvViewOtherStores.setVisibility(storePickerBtnVis);
        proceedToMenuButton.setVisibility(proceedBtnVis);
        proceedToMenuButton.setText(btnContinueText);

        btnDelivery.setVisibility(btnDeliveryVis);
        btnCollection.setVisibility(btnCollectionVis);

        // Waits for layout so that getLineCount reflects the text just set. The listener removes
        // itself after one run, and each call of this method adds a new one.
        tvViewOtherStores.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                tvViewOtherStores.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                String textRes = resources.getString(storeLazy.get().getTableNameRes(true));
                String restaurantName = resources.getString(R.string.startup_view_order_to_your_table,
                        tvViewOtherStores.getVisibility() == View.VISIBLE && tvViewOtherStores.getLineCount() == 2 ? "\n" : " ", textRes);
                tvOrderToYourTable.setText(restaurantName);
            }
        });
    }

    /**
     * Joins lines with <br> and skips null lines. The first line gets no separator; for example,
     * "A" then "B" gives "A<br>B".
     */
    private void appendLine(StringBuilder sb, String line) {
        if (sb != null && line != null) {
            if (sb.length() > 0) {
                sb.append("<br>");
            }
            sb.append(line);
        }
    }

    /**
     * Returns false with one profile or none. Otherwise it counts profiles that have results in
     * storeSearch, using slot type 0 for collectionCount and types 1 or 2 for deliveryCount.
     * Profiles without a result are not counted.
     */
    private boolean hasOtherStores() {
        // Uses the profile list of the business, not the search results, so a store can be listed
        // here and still have no entry in storeSearch.
        SparseArray<Store> profiles = store.storeProfiles;
        if (profiles.size() > 1) {
            DateTime now = AppUtils.now();
            int nextOpenDeliveryCount = 0;
            int deliveryCount = 0;
            int collectionCount = 0;
            for (int i = 0, n = profiles.size(); i < n; i++) {
                Store store = profiles.valueAt(i);
                StoreDeliveryInfo info = storeSearch.getStoreById(store.id);
                if (info != null) {
                    if (info.hasAvailableSlot(0, now)) collectionCount++;

                    // Only deliveryCount > 0 matters to the result, so counting stops at 1.
                    if (deliveryCount < 1) {
                        if (info.hasAvailableSlot(1, now)
                                || info.hasAvailableSlot(2, now)) {
                            deliveryCount++;
                        }
                    }
                    if (info.hasNextOpenDelivery()) nextOpenDeliveryCount++;
                }
            }
            // && binds tighter than ||. Example: one collection store and one delivery store gives
            // true. A single collection store alone gives false unless two stores have a next open
            // delivery.
            return deliveryCount > 0 && collectionCount > 0 || collectionCount > 1 || nextOpenDeliveryCount > 1;
        }

        return false;
    }

    /**
     * The picked store and order method become currentResult and deliveryRequested, and are shown.
     */
    void showStorePicker() {
        // setup runs before show; the picked result and order method go back through
        // setStoreResult.
        StorePickerFragment picker = new StorePickerFragment();
        picker.setup();
        picker.show(this::setStoreResult, activity.getSupportFragmentManager());
    }

    /**
     * Records the picked result and order method, then redraws the panel for that result.
     */
    public void setStoreResult(StoreDeliveryInfo result, boolean deliveryRequested) {
        currentResult = result;
        this.deliveryRequested = deliveryRequested;
        showStoreResult(result);
    }

    /**
     * Takes a resolved fulfilment selection. When fromUseCase is false the panel is redrawn. When
     * it is true nothing is drawn, and the flow may go straight to proceeding.
     */
    public void onSelectionChanged(UCUserResolveFulfilment.Selection selection, boolean fromUseCase) {
        currentResult = selection.primary;
        deliveryRequested = selection.type == FulfilmentType.DELIVERY;

        if (!fromUseCase){
            showStoreResult(currentResult);
        }

        final String postcodeString = activity.getPostcodeText();
        // The email capture dialog opens only once, only when coming-soon text exists, the
        // selection is not active and the user has typed a postcode. The submitted message goes to
        // onStoreFound with that postcode.
        if (store.getComingSoonText() != null && !store.getComingSoonText().isEmpty() && needsLocationPrompt && !selection.active && postcodeString != null && !postcodeString.isEmpty()) {
            needsLocationPrompt = false;
            dialog = EmailCaptureDialogs.create(activity, store.getComingSoonText(),
                    message -> onStoreFound(postcodeString, message)
            );
        }

        if (storeLazy.get().useMenuGroups) {
            // The basket's menu group id is taken before the comparison below, so the comparison
            // shows whether the new result uses another group than the basket.
            this.basketStoreId = configLazy.get().menuGroupId; // define effective menu group ID
        }

        BusinessProfile business = storeLazy.get();
        if (business.useMenuGroups) {
            BasketState bookingConfig = configLazy.get();
            BasketLine[] lines = bookingConfig.lines;

            // The ImageUrlBuilder cache is cleared on every selection when menu groups are on,
            // whether or not the basket is cleared.
            cacheLazy.get().clear();
            // Everything below applies only to a non-empty basket. With an empty basket no step
            // here proceeds, even when fromUseCase is true.
            if(currentResult != null && lines != null && lines.length > 0) {
                if (basketStoreId != currentResult.config.menuGroupId) { // menu group changed, so the basket is cleared

                    // The overlay is hidden by onBasketCleared or onBasketClearFailed.
                    progressHelper.show(R.string.progress_basket_change, BASKET_CLEARING_TAG);

                    basketClearUseCaseLazy.get().run(null)
                            .subscribe(
                                    res ->  onBasketCleared(fromUseCase, business, res),
                                    true,
                                    () -> onBasketClearFailed());

                } else if (selection.fallback != selection.secondary &&
                        selection.secondary != null &&
                        !bookingConfig.deliveryInfo.isDelivery) {

                    DialogUtils.newBaseDialog(activity)
                            .title(R.string.menu_groups_incompatible_basket_and_location)
                            .positiveText(R.string.ok)
                            .onPositive((dialog, which)-> dismissBasketWarning(dialog, which))
                            .content(R.string.menu_groups_compatible_collection_not_nearest)
                            .negativeText(R.string.menu_groups_nearest_location)
                            .onNegative((dialog, which)-> changeStoreAndBasket(selection, business, dialog, which))
                            .show();
                } else if(fromUseCase){
                    onProceedToMenuButtonClicked();
                }
            }

            // Opens the picker by itself only for a user-driven change, and only when
            // hasOtherStores finds another store to offer.
            if(!fromUseCase && business.storePickerDisplayedAutomatically && hasOtherStores()){
                showStorePicker();
            }
        } else if (fromUseCase) {
            onProceedToMenuButtonClicked();
        }
    }

    /**
     * Passes the two values on in the reverse order, because submitComingSoon takes the input
     * first.
     */
    private void onStoreFound(String postcode, String input) {
        submitComingSoon(input, postcode);
    }

    /**
     * Hides the basket overlay first. A use-case selection then proceeds, otherwise a warning
     * explains that the basket was cleared, using one of three regional texts chosen by the
     * business.
     */
    private void onBasketCleared(boolean fromUseCase, BusinessProfile business, Void aVoid) {
        progressHelper.hide(BASKET_CLEARING_TAG);
        if(fromUseCase) {
            onProceedToMenuButtonClicked();
        } else {

            int textRes = business.getRegionalStringRes(R.string.menu_groups_incompatible_location_UK,
                    R.string.menu_groups_incompatible_location_CA,
                    R.string.menu_groups_incompatible_location_US);

            DialogUtils.newBaseDialog(activity)
                    .title(R.string.menu_groups_incompatible_basket_and_location)
                    .positiveText(R.string.ok)
                    .content(textRes)
                    .onPositive((dialog, which)-> dismissCollectionWarning(dialog, which))
                    .show();
        }
    }

    private static void dismissCollectionWarning(MaterialDialog dialog, com.afollestad.materialdialogs.DialogAction which) {
        dialog.dismiss();
    }

    /**
     * Hiding the overlay is the only reaction to a failed basket clear; the panel and
     * currentResult stay as they are.
     */
    private void onBasketClearFailed() {
        progressHelper.hide(BASKET_CLEARING_TAG);
    }

    private static void dismissBasketWarning(MaterialDialog dialog, com.afollestad.materialdialogs.DialogAction which) {
        dialog.dismiss();
    }

    /**
     * Switches to the secondary result, then onStoreChanged clears the basket and
     * onBasketClearedAfterStoreChange redraws the panel. If the secondary has no config, the
     * dialog closes and nothing else happens.
     */
    private void changeStoreAndBasket(UCUserResolveFulfilment.Selection selection, BusinessProfile business, MaterialDialog dialog, com.afollestad.materialdialogs.DialogAction which) {
        dialog.dismiss();

        if (selection.secondary.config != null) {
            UCUserChangeSelectedStore.RequestWrapper requestWrapper = UCUserChangeSelectedStore
                        .wrapperForOrder(selection.secondary.storeId,
                                selection.secondary.canDeliver,
                                selection.secondary.config.getDefaultSubscriptionType());

            String progressSwitchString = resources.getString(
                    R.string.progress_selecting_store,
                    resources.getString(business.getStoreTypeNameRes(false))
            );

            // The switch overlay stays up across both use cases and is hidden on success or on
            // either failure.
            progressHelper.show(progressSwitchString, SWITCHSTORE_TAG);

            changeStoreUseCaseLazy.get().run(requestWrapper)
                    .subscribe(
                            res-> onStoreChanged(res),
                            true,
                            () -> onSwitchStoreFailed()
                    );
        }
    }

    /**
     * A false result is handled like a failure. The basket is cleared only after the store change
     * succeeds.
     */
    private void onStoreChanged(Boolean res) {
        if (!res) {
            onSwitchStoreFailed();
            return;
        }
        basketClearUseCaseLazy.get().run(null)
                .subscribe(
                        cleared -> onBasketClearedAfterStoreChange(cleared),
                        true,
                        () -> onStoreChangeFailed()
                );
    }

    /**
     * The panel is redrawn from storeSearch.deliveryStore, not from the selection, and
     * currentResult now points to that result.
     */
    private void onBasketClearedAfterStoreChange(Void cleared) {
        progressHelper.hide(SWITCHSTORE_TAG);
        //Update the store result after changes
        currentResult = storeSearch.deliveryStore;
        showStoreResult(currentResult);
    }

    private void onStoreChangeFailed() {
        progressHelper.hide(SWITCHSTORE_TAG);
    }

    private void onSwitchStoreFailed() {
        progressHelper.hide(SWITCHSTORE_TAG);
    }

    /**
     * Logs the press, then chooses a path. Agent delivery opens the order-method dialog. A
     * subscription store that changes store or fulfilment type may first warn about weekdays.
     * Every other case selects the store directly, and a null currentResult opens the main screen.
     */
    @OnClick(R.id.cbProceedToMenu)
    void onProceedToMenuButtonClicked() {
        analytics.get().logButtonPress("continue_order_from_find_store");
        if(currentResult != null) {
            DateTime now = AppUtils.now();
            // Agent delivery uses slot type 2, and collection in the dialog uses type 0; either
            // orderable now or having an available slot counts.
            boolean agentDeliveryOrderable = currentResult.isOrderable(2, now) || currentResult.hasAvailableSlot(2, now);
            if(agentDeliveryOrderable) {
                boolean collectionOrderable = currentResult.isOrderable(0, now) || currentResult.hasAvailableSlot(0, now);
                // Reads deliveryRedirect.agentName, so deliveryRedirect must be non-null whenever
                // agentDeliveryOrderable is true.
                OrderMethodPickerDialog.newInstance(currentResult.config.deliveryRedirect.agentName, collectionOrderable, this)
                        .show(activity.getSupportFragmentManager(), OrderMethodPickerDialog.class.getSimpleName());
            } else if(store.orderTimeModel == OrderTimeModel.SUBSCRIPTION &&
                    storeSearch.getStoreConfig() != null &&
                    (storeSearch.getStoreConfig().id != currentResult.config.id ||
                            configLazy.get().deliveryInfo.isDelivery != deliveryRequested)) {

                // The weekday warning is shown only when the basket reports weekdays unavailable
                // for this store and type. Continue selects the store, and cancel leaves
                // everything unchanged.
                Set<Integer> fulfilmentDays = configLazy.get().getUnavailableWeekdays(currentResult.storeId, deliveryRequested);
                if (fulfilmentDays!=null && fulfilmentDays.size() >0) {
                    String days = DaySlot.formatWeekdays(fulfilmentDays);
                    DialogUtils.showChoiceDialog(
                            activity,
                            resources.getString(R.string.store_select_subscription_weekdays_differ_title),
                            resources.getString(R.string.store_select_subscription_weekdays_differ_message, days),
                            resources.getString(R.string.store_select_subscription_weekdays_differ_continue_button),
                            resources.getString(R.string.cancel), new MaterialDialog.ButtonCallback() {
                                @Override
                                public void onPositive(MaterialDialog dialog) {
                                    super.onPositive(dialog);
                                    selectStoreWithDelivery(currentResult, deliveryRequested);
                                }
                            });
                } else {
                    selectStoreWithDelivery(currentResult, deliveryRequested);
                }
            } else {
                selectStoreWithDelivery(currentResult, deliveryRequested);
            }
        } else {
            activity.openMainScreen();
        }
    }

    /**
     * The delivery and collection buttons only set deliveryRequested and then follow the normal
     * proceed path.
     */
    @OnClick(R.id.btnDelivery)
    void onDeliveryButtonClicked() {
        deliveryRequested = true;
        onProceedToMenuButtonClicked();
    }

    @OnClick(R.id.btnCollection)
    void onCollectionButtonClicked() {
        deliveryRequested = false;
        onProceedToMenuButtonClicked();
    }

    // Progress dialog tags
    private static final String SWITCHSTORE_TAG = "changanStoreYo", SELECTSTORE_TAG = "selectStore";
    /**
     * Tag for the basket-clearing overlay, shared by show and both hide calls.
     */
    private static final String BASKET_CLEARING_TAG = "clearanannBasketzztr";
    /**
     * Reads the delivery store from the search results rather than currentResult, and opens its
     * redirect URL with ACTION_VIEW. A toast is shown when there is no delivery store.
     */
    @Override
    public void onDeliveryAgentChosen() {
        StoreDeliveryInfo info = resultLazy.get().deliveryStore;
        if (info != null) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            String url = info.config.deliveryRedirect.url;
            Uri data = Uri.parse(url);
            intent.setData(data);
            activity.startActivity(intent);
        } else {
            Toast.makeText(activity, "Error occurred - please try again", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Collection chosen in the order-method dialog selects the current result without delivery.
     */
    @Override
    public void onCollectionChosen() {
        deliveryRequested = false;
        selectStoreWithDelivery(currentResult, false);
    }

    /**
     * Does nothing for a null result or one without config. Otherwise it runs the store-change use
     * case under the select overlay, with the store's default subscription type and the requested
     * fulfilment.
     */
    private void selectStoreWithDelivery(StoreDeliveryInfo storeDeliveryInfo, boolean onlyAvailableForDelivery) {
        if (storeDeliveryInfo == null) {
            return;
        }

        Store selectedStore = storeDeliveryInfo.config;
        if (selectedStore != null) {
            UCUserChangeSelectedStore.RequestWrapper requestWrapper = UCUserChangeSelectedStore
                    .wrapperForOrder(selectedStore.id,
                            onlyAvailableForDelivery,
                            selectedStore.getDefaultSubscriptionType());

            String progressSelectStoreString = resources.getString(
                    R.string.progress_selecting_store,
                    resources.getString(store.getStoreTypeNameRes(false))
            );

            progressHelper.show(progressSelectStoreString, SELECTSTORE_TAG);

            changeStoreUseCaseLazy.get()
                    .run(requestWrapper)
                    .subscribe(
                            res -> onStoreSelected(res),
                            true,
                            () -> onSelectStoreFailed()
                    );
        }
    }

    /**
     * The overlay is hidden in every case, but only a true result opens the main screen; false
     * leaves the user on this screen.
     */
    private void onStoreSelected(Boolean res) {
        progressHelper.hide(SELECTSTORE_TAG);
        if (res) {
            activity.openMainScreen();
        }
    }

    private void onSelectStoreFailed() {
        progressHelper.hide(SELECTSTORE_TAG);
    }

    public View getNestedScrollView() {
        return nestedScrollView;
    }


    public View getAvailabilityDescriptionLayout() {
        return availabilityDescriptionLayout;
    }

    public Button getProceedToMenuButton() {
        return proceedToMenuButton;
    }

    /**
     * Hides the panel, the scroll view and all three action buttons; the other-stores and
     * order-to-table links are left as they are.
     */
    public void hideAvailability() {
        availabilityDescriptionLayout.setVisibility(View.GONE);
        nestedScrollView.setVisibility(View.GONE);
        proceedToMenuButton.setVisibility(View.GONE);
        btnDelivery.setVisibility(View.GONE);
        btnCollection.setVisibility(View.GONE);
    }

    public TextView getTvOrderToYourTable() {
        return tvOrderToYourTable;
    }

    public Button getBtnDelivery() {
        return btnDelivery;
    }

    public Button getBtnCollection() {
        return btnCollection;
    }

    /**
     * Builds a request from the typed input and the postcode. The response or the failure is
     * handled by the two methods below.
     */
    public void submitComingSoon(String input, String postcode) {
        UCComingSoonSubmission.Request request = UCComingSoonSubmission.createRequest(input, postcode);
        comingSoonSubmission.run(request)
                .subscribe(
                        res -> onComingSoonResponse(res),
                        true,
                        () -> onComingSoonFailed()
                );
    }

    /**
     * A null response or null result does nothing. Success cancels the email dialog and reports
     * that the email was sent, and failure shows the email error if there is one, otherwise a
     * general error.
     */
    private void onComingSoonResponse(UCComingSoonSubmission.Response res) {
        if (res != null && res.result != null) {
            if (res.result.status) {
                if (dialog != null) {
                    dialog.cancel();
                    dialog = null;
                }
                activity.createErrorDialog(R.string.start_new_stores_email_sent_title,
                        R.string.start_new_stores_email_sent_message, null);
            } else {
                if (res.result.errors != null && res.result.errors.email != null) {
                    showErrorDialog(res.result.errors.email);
                } else {
                    showErrorDialog(activity.getString(R.string.error_general_header));
                }
            }
        }
    }

    private void onComingSoonFailed() {
        showErrorDialog(activity.getString(R.string.error_general_header));
    }

    /**
     * Inflates a custom content view for the dialog. A null message leaves the text that the
     * layout defines.
     */
    public void showErrorDialog(String message) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        LinearLayout linearLayout = (LinearLayout) inflater.inflate(R.layout.coming_soon_error_content, null);
        TextView contentView = (TextView) linearLayout.findViewById(R.id.tvContent);
        if (message != null) {
            contentView.setText(message);
        }
        MaterialDialog.Builder storeDialog = DialogUtils.newBaseDialog(activity);
        storeDialog.customView(linearLayout, true)
                .positiveText(R.string.ok)
                .onPositive((dialog, which)-> dismissErrorDialog(dialog, which));
        storeDialog.show();
    }

    private static void dismissErrorDialog(MaterialDialog dialog, com.afollestad.materialdialogs.DialogAction which) {
        if (dialog != null) {
            dialog.cancel();
        }
    }

    /**
     * Pops the back stack, puts the session postcode back in the search field and resolves the
     * fulfilment again. On failure the search is reset.
     */
    public void loadStores() {
        activity.popBackStackIfNeeded();
        activity.setPostcodeText(bootConfig.postcode);
        loadStoreUseCaseLazy.get().run(null)
                .subscribe(
                        res -> onLoadStores(res),
                        true,
                        () -> {
                            activity.resetSearch();
                        }
                );
    }

    /**
     * Sets the result and the method from the selection, then proceeds at once without drawing the
     * panel. With no primary result the search is reset.
     */
    private void onLoadStores(UCUserResolveFulfilment.Selection selection) {
        currentResult = selection.primary;
        deliveryRequested = selection.type == FulfilmentType.DELIVERY;
        if (currentResult != null)
            onProceedToMenuButtonClicked();
        else
            activity.resetSearch();
    }
}

/*
 * Holds the current basket as the server last returned it and publishes it to observers.
 * updateWithDeliveryDetails turns a JBasket into BasketLine objects and indexes them by line ID
 * and by item ID. It then rebuilds surcharges, discounts, loyalty, subscription flags, conflicts
 * and recommendations, and emits this same object; reset clears lines and totals and emits only
 * when asked. Screens subscribe through observe() and read the volatile fields and query methods,
 * which tolerate a null lines array. The two lookup maps are guarded by their own monitors, taken
 * in the order linesById then linesByItemId.
 */
package com.garrevio.whitelabel.models.basket;

import android.util.SparseArray;

import com.garrevio.whitelabel.AppConfig;
import com.garrevio.whitelabel.helpers.AppUtils;
import com.garrevio.whitelabel.logic.usecases.basket.JBasket;
import com.garrevio.whitelabel.logic.usecases.items.UCItemGetCategories;
import com.garrevio.whitelabel.models.OrderExtras;
import com.garrevio.whitelabel.models.DiscountableItem;
import com.garrevio.whitelabel.models.menu.ImageUrlBuilder;
import com.garrevio.whitelabel.models.menu.MenuItem2;
import com.garrevio.whitelabel.models.location.StoreDeliveryInfo;
import com.garrevio.whitelabel.models.location.StoreDeliveryState;
import com.garrevio.whitelabel.models.store.DeliveryMode;
import com.garrevio.whitelabel.models.store.Store;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import rx.Observable;

/**
 * Extends SerializedSubject so that onNext may be called from any thread; what is emitted is this
 * instance itself, so subscribers read its current fields rather than a snapshot.
 */
public final class BasketState extends rx.subjects.SerializedSubject<BasketState, BasketState> {
    private final BillingAddress billingAddress;
    /**
     * Resolves store IDs: each update sets its deliveryStore from the basket's store_id, and
     * getUnavailableWeekdays reads a store's subscription config through it.
     */
    private final StoreDeliveryState storeManager;
    private final AppConfig appConfig;

    public volatile boolean ready = false;

    /**
     * Line lookup by line ID, rebuilt on every update; lock its monitor before linesByItemId's.
     */
    private final SparseArray<BasketLine> linesById = new SparseArray<>();
    /**
     * Lines grouped by item ID in the server's order, e.g. two lines that both have itemId 7 give
     * one array of length 2.
     */
    private final HashMap<Integer, BasketLine[]> linesByItemId = new HashMap<>();
    /**
     * Replaced as a whole rather than changed in place, so a reader holding the old array still
     * sees a consistent set; null after a reset.
     */
    public volatile BasketLine[] lines;
    private volatile Coupon coupon;
    public volatile Surcharge[] surcharges;
    public volatile OrderExtras[] paymentGatewaySurcharges;
    public volatile DeliveryInfo deliveryInfo;
    public volatile LoyaltyInfo loyaltyPoints;
    public volatile Discount[] discounts;
    public volatile MissedDiscount[] missedDiscounts;
    /**
     * Copied from cost_total on each update and zeroed by reset.
     */
    private volatile double totalCost;
    /**
     * Compared against the delivery minimum spend in isMinimumSpendMet.
     */
    private volatile double subtotalCost;
    public volatile int menuGroupId;
    /**
     * The server's flag from the latest update only, whereas itemRemoved stays set once raised.
     */
    private volatile boolean basketItemRemoved;
    public volatile DeliveryMode.SubscriptionType subscriptionType;
    public volatile boolean hasSubscription;
    public volatile boolean unsavedSubscriptionUpdate;

    public double membersDiscount;
    public String membersDiscountDescription;

    /**
     * The same values as hasSubscription, unsavedSubscriptionUpdate, membersDiscountDescription,
     * loyaltyPoints and menuGroupId, under the names the basket screens read; set by each update.
     */
    public volatile boolean isSubscription;
    public volatile boolean hasSubscriptionChanges;
    public volatile String membersDiscountName;
    public volatile LoyaltyInfo loyalty;
    public volatile int selectedMenuGroup;

    /**
     * True while the basket holds a subscription: it then belongs to its store, and the user may
     * not go back to pick another location. Set by each update.
     */
    public volatile boolean lockedToStore;

    public String notes;

    // true if the server reported that an item was removed from the basket
    private boolean itemRemoved;

    /**
     * Stays true once any update reports a removed item, until setItemRemoved(false) is called;
     * updates never clear it.
     */
    public boolean isItemRemoved() {
        return itemRemoved;
    }

    public void setItemRemoved(boolean itemRemoved) {
        this.itemRemoved = itemRemoved;
    }

    /**
     * Null rather than an empty list when the server sent no conflicts.
     */
    public List<CheckoutConflict> checkoutConflicts;
    private volatile MenuItem2[] recommendations;

    public BasketState(BillingAddress billingAddress, StoreDeliveryState storeManager, AppConfig appConfig) {
        // A PublishSubject replays nothing, so a new subscriber sees only later emissions, not the
        // state already held.
        super(rx.subjects.PublishSubject.create());
        this.billingAddress = billingAddress;
        this.storeManager = storeManager;
        this.appConfig = appConfig;

        itemRemoved = false;
    }

    public Observable<BasketState> observeOnMainThread()
    {
        // Delivers emissions on the Android main thread, so subscribers may update views directly.
        return observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * Returns null for a line ID not in the latest update; locked because update and reset clear
     * and refill the map.
     */
    public BasketLine getLineById(int id) {
        synchronized(linesById){
            return linesById.get(id);
        }
    }

    /**
     * Returns the array held in the map itself, or null when no line has that item ID.
     */
    public BasketLine[] getLinesByItemId(int id) {
        synchronized(linesByItemId){
            return linesByItemId.get(id);
        }
    }

    /**
     * Scans the published lines array rather than linesById, so it needs no lock.
     */
    public boolean containsLine(int lineId) {
        if (lines != null && lines.length > 0) {
            for (BasketLine line : lines) {
                if (line.id == lineId)
                    return true;
            }
        }

        return false;
    }

    public boolean hasLines() {
        return lines != null && lines.length > 0;
    }

    /**
     * Only delivery orders with a positive minimum are checked: minimumSpend 10.0 with subtotal
     * 9.50 gives false, while collection or a minimum of 0 gives true; the negated comparison also
     * lets a NaN minimum pass.
     */
    public boolean isMinimumSpendMet() {
        if (deliveryInfo == null || !deliveryInfo.isForDelivery || !(deliveryInfo.minimumSpend > 0.0)) {
            return true;
        }

        return subtotalCost >= deliveryInfo.minimumSpend;
    }

    /**
     * True when any conflict lists this line ID; conflicts with no line ID list are passed over.
     */
    public boolean hasCheckoutConflictFor(int lineId) {
        if (checkoutConflicts != null && !checkoutConflicts.isEmpty()) {
            for (CheckoutConflict conflict : checkoutConflicts) {
                if (conflict.lineIds != null && conflict.lineIds.contains(lineId))
                    return true;
            }
        }

        return false;
    }

    /**
     * Checks if this basket is valid in the context of a particular store.
     *
     * @param store Store
     * @return Whether or not this basket can be used with the given store.
     */
    public boolean isAvailableFor(Store store) {
        // A basket without time-restricted lines fits any store; otherwise the store must have no
        // sale time range or be inside it at AppUtils.now().
        if (hasTimeRestrictedLine()) {
            if (store.saleTimeRange == null || store.saleTimeRange.isAvailableAt(AppUtils.now())) {
                return true;
            }
        } else {
            return true;
        }

        return false;
    }

    public boolean hasTimeRestrictedLine() {
        if (lines != null) {
            for (BasketLine line : lines) {
                if (line.timeSaleRestriction) {
                    return true;
                }
            }
        }

        return false;
    }

    public boolean hasSubstitutableLine() {
        if (lines != null) {
            for (BasketLine line : lines) {
                if (line.allowSubstitution) {
                    return true;
                }
            }
        }

        return false;
    }

    public Coupon getCoupon() {
        return coupon;
    }

    /**
     * Matches the surcharge name ignoring case; the first match wins and null means no surcharge
     * of that name.
     */
    public OrderExtras getPaymentSurcharge(String name) {
        if (paymentGatewaySurcharges != null) {
            for (OrderExtras surcharge : paymentGatewaySurcharges) {
                if (surcharge.name.equalsIgnoreCase(name)) {
                    return surcharge;
                }
            }
        }

        return null;
    }

    public double getTotalCost() {
        return totalCost;
    }

    /**
     * Counts units, not lines: lines with quantities 2 and 3 give 5.
     */
    public int getItemCount() {
        if (lines != null) {
            int count = 0;

            // add up the quantity of each line
            for (BasketLine line : lines) {
                count += line.quantity;
            }

            return count;
        }

        return 0;
    }

    /**
     * Clears only the lines, both lookup maps, surcharges and the totals; coupon, delivery info,
     * discounts, loyalty and the flags keep their values. Pass false to clear without emitting.
     */
    public void reset(boolean notify) {
        lines = null;
        // Same lock order as the update path, linesById then linesByItemId, so the two cannot
        // deadlock each other.
        synchronized(linesById) {
            synchronized(linesByItemId) {
                linesByItemId.clear();
                linesById.clear();
            }
        }
        surcharges = null;
        totalCost = 0.0;
        subtotalCost = 0.0;

        if (notify) {
            // notify
            onNext(this);
        }
    }

    public void clear() {
        reset(true);
    }

    public void update(JBasket basket) {
        updateWithDeliveryDetails(basket, false);
    }

    public void updateWithDeliveryDetails(JBasket basket, boolean updateDeliveryDetails) {
        // Done first, so the store manager's delivery store follows the basket's store even when
        // the basket comes back empty.
        storeManager.deliveryStore = storeManager.getStoreById(basket.store_id);

        // Set before the lines; for an empty basket the clear() call below resets both to 0 and
        // emits once before the final emission at the end.
        totalCost = basket.cost_total;
        subtotalCost = basket.cost_subtotal;

        // lines
        if (basket.lines != null && basket.lines.length > 0) {
            // Built in a local array and published to lines only after both maps are filled.
            int count = basket.lines.length;
            BasketLine[] outLines = new BasketLine[count];

            synchronized(linesById) {
                synchronized(linesByItemId) {
                    // clear existing
                    linesById.clear();
                    linesByItemId.clear();

                    for (int i = 0; i < count; i++) {
                        BasketLine line = new BasketLine(basket.lines[i]);
                        outLines[i] = line;
                        linesById.put(line.id, line);

                        // check if there are already lines in the map
                        if (linesByItemId.containsKey(line.itemId)) {
                            // add a single element
                            BasketLine[] old = linesByItemId.get(line.itemId);
                            // The array for an item ID grows by one per extra line, copying the
                            // old entries first so the server's order is kept.
                            BasketLine[] array = new BasketLine[old.length + 1];
                            System.arraycopy(old, 0, array, 0, old.length);
                            array[old.length] = line;

                            // re-add
                            linesByItemId.put(line.itemId, array);
                        } else {
                            BasketLine[] array = new BasketLine[1];
                            array[0] = line;

                            // add
                            linesByItemId.put(line.itemId, array);
                        }
                    }
                }
            }

            this.lines = outLines;
        } else {
            // empty basket
            clear();
        }

        // delivery info
        if (basket.delivery != null) {
            // Kept from the previous update when the server sends no delivery block, whereas the
            // coupon below is reset to null.
            deliveryInfo = new DeliveryInfo(basket.delivery);
        }

        if (basket.coupon != null) {
            coupon = new Coupon(basket.coupon);
        } else {
            coupon = null;
        }

        // The delivery address is copied only when asked; update() passes false.
        if (updateDeliveryDetails) {
            // get any delivery details
            if (basket.deliveryDetails != null) {
                // Only the four delivery address fields of BillingAddress change here.
                billingAddress.setDeliveryDetails(basket.deliveryDetails);
            }
        }

        // get any surcharges
        if (basket.surcharges != null) {
            // An empty surcharge list is stored as null, the same as a missing one.
            int surchargeCount = basket.surcharges.lines.length;
            if (surchargeCount > 0) {
                Surcharge[] surcharges = new Surcharge[surchargeCount];

                for (int i = 0; i < surchargeCount; i++) {
                    Surcharge surcharge = new Surcharge(basket.surcharges.lines[i]);
                    surcharges[i] = surcharge;
                }

                this.surcharges = surcharges;
            } else {
                this.surcharges = null;
            }
        } else {
            this.surcharges = null;
        }

        // Unlike the other arrays, an empty gateway surcharge list stays an empty array rather
        // than null.
        if (basket.paymentGatewaySurcharges != null) {
            int count = basket.paymentGatewaySurcharges.length;
            OrderExtras[] surcharges = new OrderExtras[count];

            for (int i = 0; i < count; i++) {
                OrderExtras surcharge = new OrderExtras(basket.paymentGatewaySurcharges[i]);
                surcharges[i] = surcharge;
            }

            paymentGatewaySurcharges = surcharges;
        } else {
            paymentGatewaySurcharges = null;
        }

        if (basket.loyaltyPoints != null) {
            loyaltyPoints = new LoyaltyInfo(basket.loyaltyPoints);
        } else {
            loyaltyPoints = null;
        }

        // Each alias field is copied right after its source, so the pairs match after every
        // update.
        menuGroupId = basket.menuGroupId;
        selectedMenuGroup = menuGroupId;
        loyalty = loyaltyPoints;
        basketItemRemoved = basket.basket_item_removed;

        // Only ever raises itemRemoved; a later update without the flag leaves it true.
        if (basketItemRemoved) {
            itemRemoved = true;
        }

        // discounts
        if (basket.discounts != null && basket.discounts.length > 0) {
            int count = basket.discounts.length;
            discounts = new Discount[count];

            for (int i = 0; i < count; i++) {
                discounts[i] = new Discount(basket.discounts[i]);
            }
        } else {
            discounts = null;
        }

        // missedDiscounts
        if (basket.missedDiscounts != null && basket.missedDiscounts.length > 0) {
            int count = basket.missedDiscounts.length;
            missedDiscounts = new MissedDiscount[count];

            for (int i = 0; i < count; i++) {
                missedDiscounts[i] = new MissedDiscount(basket.missedDiscounts[i]);
            }
        } else {
            missedDiscounts = null;
        }

        // subscriptions
        subscriptionType = (basket.subscriptionType != null) ? DeliveryMode.SubscriptionType.fromName(basket.subscriptionType) : null;
        // lockedToStore and isSubscription both follow hasSubscription on every update.
        hasSubscription = basket.hasSubscription;
        unsavedSubscriptionUpdate = basket.unsavedSubscriptionUpdate;
        isSubscription = hasSubscription;
        lockedToStore = hasSubscription;
        hasSubscriptionChanges = unsavedSubscriptionUpdate;

        // members discount
        membersDiscount = basket.members_discount;
        membersDiscountDescription = basket.members_discount_description;
        membersDiscountName = membersDiscountDescription;

        // checkout conflicts
        if (basket.checkoutConflicts != null && basket.checkoutConflicts.length > 0) {
            this.checkoutConflicts = new ArrayList<>();

            for (JBasket.JCheckoutConflict conflict : basket.checkoutConflicts) {
                checkoutConflicts.add(new CheckoutConflict(conflict));
            }
        } else {
            this.checkoutConflicts = null;
        }

        // get any recommendations
        if (basket.recommendations != null) {
            // Rebuilt from every update, so recommendations vanish when the server stops sending
            // them.
            recommendations = buildRecommendations(appConfig, basket.recommendations.items, basket.recommendations.imagePaths, basket.recommendations.markerImagePaths);
        } else {
            recommendations = null;
        }

        // notify
        onNext(this);
    }

    /**
     * Every recommended item gets the same image and marker URL, each the asset domain joined to
     * the path ImageUrlBuilder picks for the screen scale. Returns null, not an empty array, when
     * there are no items.
     */
    private MenuItem2[] buildRecommendations(AppConfig appConfig, UCItemGetCategories.JItem[] items, UCItemGetCategories.JImagePath[] imagePaths, UCItemGetCategories.JImagePath[] markerImagePaths) {
        MenuItem2[] outArray = null;

        if (items != null && items.length > 0) {
            String baseUrl = appConfig.getAssetDomain();
            String imageUrl = baseUrl + ImageUrlBuilder.buildImageUrl(imagePaths, appConfig.screenScale);
            String markerImagePath = baseUrl + ImageUrlBuilder.buildImageUrl(markerImagePaths, appConfig.screenScale);

            int count = items.length;
            outArray = new MenuItem2[count];

            for (int i = 0; i < count; i++) {
                UCItemGetCategories.JItem item = items[i];
                MenuItem2 menuItem = new MenuItem2(item, imageUrl, markerImagePath, null, null, null);
                outArray[i] = menuItem;
            }
        }

        return outArray;
    }

    /**
     * Gets the amount a particular payment method surcharges.
     * @param paymentMethod Payment method.
     * @return Surcharged amount if there's a surcharge for this method in the basket , otherwise
     * 0.
     */
    public double getPaymentSurchargeAmount(DiscountableItem paymentMethod) {
        // No chosen method means no surcharge; otherwise the first gateway surcharge whose name
        // equals the method's gatewayName, ignoring case, gives the amount.
        if (paymentMethod == null) {
            return 0.0;
        }

        if (paymentGatewaySurcharges != null) {
            for (OrderExtras extras : paymentGatewaySurcharges) {
                if (extras.name.equalsIgnoreCase(paymentMethod.gatewayName)) {
                    return extras.amount;
                }
            }
        }

        return 0.0;
    }

    public boolean isDeliveryAvailableSelection() {
        return deliveryInfo != null && deliveryInfo.isForDelivery;
    }

    /**
     * Returns the weekdays of lines that the store's weekday subscription does not serve for the
     * chosen mode, or null when the basket is not a weekday subscription, the store has none, or
     * every line fits. With supported days {1,2,3,4,5} and lines for days 3 and 6 the result is
     * {6}. The store ID must be known to storeManager, as its config is read straight away.
     */
    public Set<Integer> getUnavailableWeekdays(int storeId, boolean forDelivery) {
        Set<Integer> unavailableWeekdays = null;

        StoreDeliveryInfo store = storeManager.getStoreById(storeId);
        DeliveryMode.SubscriptionType subscriptionType = this.subscriptionType;
        DeliveryMode weekdaySubscription = store.config.getSubscriptionOfType(DeliveryMode.SubscriptionType.WEEKDAYS);

        // check we have a weekday subscription configured
        if (subscriptionType != null && subscriptionType == DeliveryMode.SubscriptionType.WEEKDAYS && weekdaySubscription != null) {
            // basket has weekday restrictions
            Set<Integer> supportedDays = weekdaySubscription.getSlotWeekdays(forDelivery);

            Set<Integer> weekdayArrayList = new HashSet<>();
            Set<Integer> removedWeekdayArrayList = new HashSet<>();

            for (Integer day : supportedDays) {
                weekdayArrayList.add(day);
            }

            // lines whose weekday isn't supported
            if (lines != null && lines.length > 0) {
                for (BasketLine basketLine : lines) {
                    if (!weekdayArrayList.contains(basketLine.weekday)) {
                        // weekday not here
                        removedWeekdayArrayList.add(basketLine.weekday);
                    }
                }

                // an item is in the basket that needs to be removed
                if (removedWeekdayArrayList.size() > 0) {
                    unavailableWeekdays = removedWeekdayArrayList;
                }
            }
        }

        return unavailableWeekdays;
    }

    public boolean hasCheckoutConflicts() {
        return checkoutConflicts != null && !checkoutConflicts.isEmpty();
    }

    /**
     * Joins the non-empty messages with a dashed separator line: two messages give "A\n- - - -
     * -\nB". Returns an empty string when conflicts exist but none has a message, and null when
     * there are none.
     */
    public String getCheckoutConflictMessages() {
        if (checkoutConflicts != null && !checkoutConflicts.isEmpty()) {
            StringBuilder messages = new StringBuilder();

            // get messages
            for (CheckoutConflict conflict : checkoutConflicts) {
                if (conflict.message != null && !conflict.message.isEmpty()) {
                    if (messages.length() > 0)
                        messages.append("\n- - - - -\n");
                    messages.append(conflict.message);
                }
            }

            // return
            return messages.toString();
        }

        return null;
    }

    public MenuItem2[] getRecommendations() {
        return recommendations;
    }

    /**
     * Emits this basket on the main thread after every update and every notifying reset.
     */
    public Observable<BasketState> observe() {
        return observeOnMainThread();
    }

    public Observable<BasketState> observeChanges() {
        return observe();
    }

    /**
     * The methods from here to the end are further names for the checks above and simply delegate
     * to them.
     */
    public boolean hasRemovedItems() {
        return isItemRemoved();
    }

    public void setHasRemovedItems(boolean hasRemovedItems) {
        setItemRemoved(hasRemovedItems);
    }

    public MenuItem2[] getRecommendedItems() {
        return getRecommendations();
    }

    public int getTotalItemCount() {
        return getItemCount();
    }

    public double getTotal() {
        return getTotalCost();
    }

    public Set<Integer> getDifferingWeekdays(int storeId, boolean forDelivery) {
        return getUnavailableWeekdays(storeId, forDelivery);
    }

    public boolean hasConflicts() {
        return hasCheckoutConflicts();
    }

    public String getConflictMessage() {
        return getCheckoutConflictMessages();
    }

    public boolean meetsMinimumSpend() {
        return isMinimumSpendMet();
    }

    /**
     * Whether the time-restricted lines, if any, may be sold by the given store now.
     */
    public boolean canSellRestrictedItems(Store store) {
        return isAvailableFor(store);
    }

    public boolean allowsSubstitutions() {
        return hasSubstitutableLine();
    }

    public BasketLine getLine(int lineId) {
        return getLineById(lineId);
    }

    public boolean hasItems() {
        return hasLines();
    }

    public boolean shouldShowBasket() {
        return hasLines();
    }

    public boolean isDelivery() {
        return isDeliveryAvailableSelection();
    }

    /**
     * Which of a weekday subscription's days the basket's lines are for: the delivery days (true)
     * or the collection days (false), following the basket's delivery mode.
     */
    public boolean getSubscriptionDays() {
        return isDeliveryAvailableSelection();
    }

    /**
     * Whether the basket can go on to checkout as it is: no checkout conflict and, for delivery,
     * the minimum spend met.
     */
    public boolean isValid() {
        return !hasCheckoutConflicts() && isMinimumSpendMet();
    }
}

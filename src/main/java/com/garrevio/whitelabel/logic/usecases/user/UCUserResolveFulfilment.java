/*
 * Picks the store and the fulfilment type (delivery or collection) to preset for the user, using
 * the store list held in the shared StoreDeliveryState, the basket and the business settings.
 * fetch wraps computeSelection in a Single, so the work runs on each subscription and reads the
 * injected objects as they are at that moment. computeSelection makes up to two passes over the
 * stores to find a delivery store, a fallback and a menu-group match, chooses one, then checks
 * that choice against any fulfilment saved in the UserSession. It either writes a store into the
 * StoreDeliveryState's collectionStore or clears both store slots, and returns the choice as a
 * Selection.
 */
package com.garrevio.whitelabel.logic.usecases.user;

import com.garrevio.whitelabel.WhitelabelApp;
import com.garrevio.whitelabel.activities.f1startactivity.fragments.ordertype.OrderType;
import com.garrevio.whitelabel.di.AppComponentHolder;
import com.garrevio.whitelabel.helpers.AppUtils;
import com.garrevio.whitelabel.logic.usecases.UseCase;
import com.garrevio.whitelabel.logic.usecases.UseCaseDependencies;
import com.garrevio.whitelabel.models.FulfilmentType;
import com.garrevio.whitelabel.models.basket.BasketState;
import com.garrevio.whitelabel.models.location.StoreDeliveryInfo;
import com.garrevio.whitelabel.models.location.StoreDeliveryState;
import com.garrevio.whitelabel.models.location.UserSession;
import com.garrevio.whitelabel.models.store.BusinessProfile;
import com.garrevio.whitelabel.models.store.Store;

import rx.Single;

public final class UCUserResolveFulfilment extends UseCase<Void, UCUserResolveFulfilment.Selection> {

    /**
     * These fields are package-private so the members injector can assign them, and they stay null
     * until the constructor's inject call fills them.
     */
    BusinessProfile settings;
    BasketState cart;
    StoreDeliveryState selectionState;
    UCUserChangeSelectedStore changeSelectedStore;
    WhitelabelApp app;
    UserSession fulfilmentSource;

    public UCUserResolveFulfilment(UseCaseDependencies useCaseDependencies) {
        super(useCaseDependencies, null);
        // inject runs inside the constructor, so the fields are set before fetch can be called on
        // the new instance.
        AppComponentHolder.getComponent().inject(this);
    }

    @Override
    public Single<Selection> fetch(Void unused) {
        // fromCallable defers computeSelection until subscription, so each subscriber triggers a
        // fresh run, and an exception thrown inside it reaches the subscriber as an error.
        return Single.fromCallable(this::computeSelection);
    }

    private Selection computeSelection() throws Exception {
        org.joda.time.DateTime now = AppUtils.now();
        final StoreDeliveryInfo[] stores = selectionState.stores;

        // A null lines array counts as an empty cart, which turns off every menu-group check
        // below.
        boolean cartHasItems = cart.lines != null && cart.lines.length > 0;

        StoreDeliveryInfo deliveryStore = null;
        StoreDeliveryInfo fallbackPickup = null;
        boolean primaryForDelivery = false;
        StoreDeliveryInfo menuGroupMatchedDelivery = null;
        if (stores != null) {
            for (StoreDeliveryInfo store : stores) {
                final Store config = store.config;
                // Stores with a holiday message are skipped in both passes.
                if (config.hasHolidayMessage()) continue;
                // In the first pass only stores orderable under argument 1 count. The first one
                // not available at now can only become the fallback, and the first available one
                // becomes the delivery store.
                if (!store.isOrderable(1, now)) continue;
                if (!config.isAvailableAt(true, now)) {
                    if (fallbackPickup == null) {
                        fallbackPickup = store;
                        primaryForDelivery = true;
                    }
                    continue;
                }
                if (deliveryStore == null) {
                    deliveryStore = store;
                    primaryForDelivery = true;
                }
                // Without menu groups, or with an empty cart, the first delivery store ends the
                // pass.
                if (!settings.useMenuGroups || !cartHasItems) break;
                if (cart.menuGroupId != config.menuGroupId) continue;
                // A later store in the cart's menu group is taken only when the picker lists all
                // delivering stores; otherwise the scan goes on and can end with no match.
                if (store == deliveryStore || settings.storePickerHasAllDeliveringStores) {
                    menuGroupMatchedDelivery = store;
                    break;
                }
            }

            // The second pass, using argument 0, runs when the first pass found nothing or found
            // no menu-group match. Example: menu groups on, cart group 7, stores [B group 3, C
            // group 7], both passing every check, storePickerHasAllDeliveringStores false. Pass
            // one makes B the delivery store and skips C because C is not B. Pass two sets the
            // fallback to B, then matches C and clears primaryForDelivery.
            if ((deliveryStore == null && fallbackPickup == null) || (settings.useMenuGroups && cartHasItems && menuGroupMatchedDelivery == null))
                for (StoreDeliveryInfo store : stores) {
                    final Store config = store.config;
                    if (config.hasHolidayMessage()) continue;
                    if (!store.isOrderable(0, now)) continue;
                    if (fallbackPickup == null) fallbackPickup = store;
                    if (!settings.useMenuGroups || !cartHasItems) break;
                    if (cart.menuGroupId == config.menuGroupId) {
                        // a match found in this pass is not flagged for delivery
                        menuGroupMatchedDelivery = store;
                        primaryForDelivery = false;
                        break;
                    }
                }
        }

        StoreDeliveryInfo selected = null;
        // A menu-group match wins only if the picker lists all delivering stores or the match is
        // orderable under argument 0; in the example above, C is chosen and typed as collection.
        if (settings.useMenuGroups && menuGroupMatchedDelivery != null && (settings.storePickerHasAllDeliveringStores || menuGroupMatchedDelivery.isOrderable(0, now))) {
            selected = menuGroupMatchedDelivery;
        } else if (deliveryStore != null) {
            selected = deliveryStore;
        } else if (fallbackPickup != null) {
            selected = fallbackPickup;
        } else {
            // nothing orderable yet: take the first store with any availability
            if (stores != null) {
                for (StoreDeliveryInfo store : stores) {
                    if (store.isOrderable(1, now) || store.hasAvailableSlot(1, now)) {
                        selected = store;
                        break;
                    }
                }
                if (selected == null) {
                    for (StoreDeliveryInfo store : stores) {
                        if (store.isOrderable(0, now) || store.hasAvailableSlot(0, now)) {
                            selected = store;
                            break;
                        }
                    }
                }
                if (selected == null) {
                    for (StoreDeliveryInfo store : stores) {
                        if (store.hasNextOpenDelivery()) {
                            selected = store;
                            break;
                        }
                    }
                }
            }
        }


        // This becomes active in the result. It is true if any store, holiday or not, both
        // delivers in its config and reports canDeliver, whichever store was chosen.
        boolean canDelivery = false;
        if (stores != null) {
            for (StoreDeliveryInfo store : stores) {
                if (store.config.delivers && store.canDeliver) {
                    canDelivery = true;
                    break;
                }
            }
        }

        // With no saved fulfilment, the type follows primaryForDelivery as set by the passes
        // above.
        final boolean hasSavedFulfilment = fulfilmentSource.hasFulfilment();
        if (!hasSavedFulfilment) {
            if (selected != null) {
                selectionState.collectionStore = selected;
                return new Selection(selected, deliveryStore, menuGroupMatchedDelivery, canDelivery,
                        primaryForDelivery ? FulfilmentType.DELIVERY : FulfilmentType.COLLECTION);
            } else {
                // Nothing was chosen, so both store slots are cleared and control falls through to
                // the empty Selection at the end.
                selectionState.deliveryStore = null;
                selectionState.collectionStore = null;
            }
        } else {
            boolean isDelivery = fulfilmentSource.getFulfilment() == OrderType.DELIVERY;
            // changing starts true so that a null selection counts as not supporting the saved
            // type. Otherwise it is true when the selected store lacks delivery (config or
            // canDeliver) for a saved delivery, or lacks collections for a saved collection.
            boolean changing = true;
            if (selected != null) {
                if (isDelivery) {
                    changing = !selected.config.delivers || !selected.canDeliver;
                }
                if (!isDelivery) {
                    changing = !selected.config.collections;
                }
            }
            StoreDeliveryInfo sameType = null;
            // only when the selected store supports the saved fulfilment
            if (!changing) {
                // stores is non-null here, because changing can only be false when selected came
                // from it. The loop keeps the first store in list order that supports the saved
                // type, which may differ from selected, while the Selection still reports selected
                // as primary.
                for (StoreDeliveryInfo store : stores) {
                    if (store.config.delivers && store.canDeliver && isDelivery) {
                        sameType = store;
                        break;
                    }
                    if (store.config.collections && !isDelivery) {
                        sameType = store;
                        break;
                    }
                }
            }
            if (sameType != null) {
                selectionState.collectionStore = sameType;
                return new Selection(selected, deliveryStore, menuGroupMatchedDelivery, canDelivery,
                        isDelivery ? FulfilmentType.DELIVERY : FulfilmentType.COLLECTION);
            } else {
                selectionState.deliveryStore = null;
                selectionState.collectionStore = null;
            }
        }
        // In the empty result every store field and the type are null and active is false, even
        // when some store can deliver.
        return new Selection(null, null, null, false, null);
    }

    /**
     * primary is the chosen store, secondary the first-pass delivery store, fallback the
     * menu-group match, active whether any store can deliver, and type the fulfilment to preset,
     * which is null only in the empty result.
     */
    public static final class Selection {
        public final StoreDeliveryInfo primary;

        Selection(StoreDeliveryInfo primary, StoreDeliveryInfo secondary, StoreDeliveryInfo fallback, boolean active, FulfilmentType type) {
            this.primary = primary;
            this.secondary = secondary;
            this.fallback = fallback;
            this.type = type;
            this.active = active;
        }

        public final StoreDeliveryInfo secondary;

        /**
         * The first-pass delivery store (secondary), under the name the Kotlin chooser reads.
         */
        public StoreDeliveryInfo getBestOpenStore() {
            return secondary;
        }

        public final StoreDeliveryInfo fallback;

        public final FulfilmentType type;

        public final boolean active;
    }
}

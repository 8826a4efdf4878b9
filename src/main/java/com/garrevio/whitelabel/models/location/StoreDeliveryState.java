package com.garrevio.whitelabel.models.location;

import android.util.SparseArray;

import com.garrevio.whitelabel.helpers.AppUtils;
import com.garrevio.whitelabel.models.store.DeliveryMode;
import com.garrevio.whitelabel.models.store.Store;

import rx.Observable;

/*
   StoreDeliveryState holds the user's selected delivery store (if any) and the list of stores, together with an
   index of the stores by id.  Readers take a local copy of the volatile store array, while the index is guarded
   by synchronisation.  Also notifies an Observable whenever the delivery store is updated.
   */
public final class StoreDeliveryState extends rx.subjects.SerializedSubject<Integer, Integer>
{
    /*
      Notification types:
        0: Delivery store selected
    */

    public volatile StoreDeliveryInfo   deliveryStore;
    public volatile StoreDeliveryInfo   collectionStore;
    public volatile StoreDeliveryInfo[] stores;

    public  String selectedTable;

    /**
     * Must be refreshed with rebuildStoreIndex whenever stores changes, because getStoreById reads
     * only this index.
     */
    private final SparseArray<StoreDeliveryInfo> storesById = new SparseArray<>(5);

    public Store getStoreConfig()
    {
        // Null when no delivery store is set or it has no config.
        return deliveryStore != null && deliveryStore.config != null ? deliveryStore.config : null;
    }

    public void setDeliveryStore(StoreDeliveryInfo store)
    {
        deliveryStore = store;
        // Emits 0 on every call, including when null or the same store is set.
        onNext(0);
    }

    /**
     * The selected delivery store (deliveryStore), or null.
     */
    public StoreDeliveryInfo getCurrent()
    {
        return deliveryStore;
    }

    /**
     * Forgets the selected stores, the store list and the selected table, then emits 0 as
     * setDeliveryStore does.
     */
    public void reset()
    {
        deliveryStore = null;
        collectionStore = null;
        selectedTable = null;
        clearStores();
        onNext(0);
    }

    /**
     * True when no order time needs picking: the selected store takes this order to the table now
     * (canOrderNow), so the slot is the present one.
     */
    public boolean isSlotChosenOrNone()
    {
        return canOrderNow();
    }

    public StoreDeliveryState()
    {
        super(rx.subjects.PublishSubject.create());
    }

    public Observable<Integer> observe()
    {
        return observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
    }

    public StoreDeliveryInfo getStoreById(int id)
    {
        synchronized (storesById) {
            return storesById.get(id);
        }
    }

    public boolean canOrderNow()
    {
        StoreDeliveryInfo ds = deliveryStore;
        // Requires a delivery store with config, orderToTable enabled, and selected set.
        return ds != null && ds.config != null && ds.config.orderToTable && ds.selected;
    }

    public boolean hasStores()
    {
        return stores != null && storesById != null;
    }

    public void clearStores()
    {
        // The index is emptied as well, but deliveryStore is left unchanged.
        stores = null;
        rebuildStoreIndex();
    }

    public void rebuildStoreIndex()
    {
        // Read once, so the loop indexes one consistent array even if stores is replaced
        // meanwhile.
        StoreDeliveryInfo[] stores = this.stores;

        synchronized (storesById)
        {
            storesById.clear();

            if (stores != null) {
                for (StoreDeliveryInfo info: stores) {

                    // With duplicate store ids, the last entry wins.
                    storesById.put(info.storeId, info);

                    // Points the selected store at the refreshed instance with the same id. If
                    // that id is absent, the old instance stays. No notification is emitted.
                    if (deliveryStore != null && deliveryStore.storeId == info.storeId) {
                        deliveryStore = info;
                    }
                }
            }
        }
    }


    public boolean hasAvailableSlot(boolean deliveryMode)
    {
        StoreDeliveryInfo[] stores = this.stores;

        if (stores != null) {

            // now is taken once, so every store is judged against the same instant; the loop stops
            // at the first match.
            org.joda.time.DateTime now = AppUtils.now();
            for (StoreDeliveryInfo info: stores) {
                if (deliveryMode) {
                    if (info.isOrderable(1, now)) {
                        return true;
                    }
                }
                else if (info.hasAvailableSlot(1, now)) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Counts stores, not slots: each qualifying store adds one. The collection branch requires
     * every store to have a config.
     */
    public int countAvailableSlots(boolean deliveryMode)
    {
        StoreDeliveryInfo[] stores = this.stores;
        int count = 0;

        if (stores != null) {

            org.joda.time.DateTime now = AppUtils.now();
            for (StoreDeliveryInfo store: stores) {
                if (deliveryMode) {
                    if (store.isOrderable(0, now)) {
                        count++;
                    }
                }
                else if (store.config.hasSlots(false)) {
                    count++;
                }
            }
        }

        return count;
    }


    /**
     * False unless the delivery store's config has a WEEKDAYS subscription whose delivery or
     * collection count, depending on the mode, exceeds 1.
     */
    public boolean hasMultipleWeekdaySlots(boolean deliveryMode)
    {
        boolean result = false;

        Store store = getStoreConfig();

        if (store != null) {

            DeliveryMode weekdaySubscription = store.getSubscriptionOfType(DeliveryMode.SubscriptionType.WEEKDAYS);

            if (weekdaySubscription != null) {

                if (deliveryMode) {
                    result = weekdaySubscription.deliveryCount > 1;
                }
                else {
                    result = weekdaySubscription.collectionCount > 1;
                }
            }
        }

        return result;
    }

    /**
     * Returns the first store in array order that can deliver and for which config.hasSlots(true)
     * holds. Null when there are no stores or none qualify.
     */
    public StoreDeliveryInfo findAvailableStore()
    {
        StoreDeliveryInfo[] stores = this.stores;

        if (stores != null) {

            for (StoreDeliveryInfo info: stores) {
                if (info.canDeliver && info.config.hasSlots(true)) {
                    return info;
                }
            }
        }

        return null;
    }




}

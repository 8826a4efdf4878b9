/*
 * Passes a store chosen in the list back, with whether it is for delivery.
 */
package com.garrevio.whitelabel.fragments.storepicker;

import com.garrevio.whitelabel.models.store.Store;

interface StoreChoiceListener {
    void onStoreChosen(Store store, boolean delivery);
}

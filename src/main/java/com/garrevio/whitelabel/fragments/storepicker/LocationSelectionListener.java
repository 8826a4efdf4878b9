package com.garrevio.whitelabel.fragments.storepicker;

import com.garrevio.whitelabel.models.location.StoreDeliveryInfo;

/**
 * Receives the store picked in the list, with its order mode and whether a basket change needs confirming.
 */
interface LocationSelectionListener {
    void onStoreSelected(StoreDeliveryInfo store, boolean isDelivery, boolean confirmBasketChange);
}

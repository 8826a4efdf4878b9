package com.garrevio.whitelabel.fragments.storepicker;

import com.garrevio.whitelabel.models.location.StoreDeliveryInfo;

/**
 * Receives store delivery info together with the showPastOrders and useMyUser flags.
 */
interface LocationSelectionListener {
    void updateStores(StoreDeliveryInfo storeInfo, boolean showPastOrders, boolean useMyUser);
}

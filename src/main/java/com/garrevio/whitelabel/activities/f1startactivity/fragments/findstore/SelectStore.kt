package com.garrevio.whitelabel.activities.f1startactivity.fragments.findstore

import com.garrevio.whitelabel.models.location.StoreDeliveryInfo

/**
 * Holds the same two values that onStorePicked receives, as one object.
 */
data class SelectStore(val sdi: StoreDeliveryInfo, val forDelivery: Boolean)

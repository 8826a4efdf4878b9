package com.garrevio.whitelabel.activities.f1startactivity.fragments.findstore

import com.garrevio.whitelabel.models.location.StoreDeliveryInfo

/**
 * Holds the same two values that onStorePicked receives, as one object.
 */
data class SelectStore(val sdi: StoreDeliveryInfo, val forDelivery: Boolean)

/**
 * The names ChooseStoreFragment reads: store is sdi, and clearBasket is the forDelivery flag, which
 * the fragment hands back to FindStoreViewModel.selectStore as its isDelivery argument.
 */
val SelectStore.store: StoreDeliveryInfo get() = sdi
val SelectStore.clearBasket: Boolean get() = forDelivery

/*
 * Wraps a two-argument lambda as a StorePickerFragment.OnStorePickedListener, so each
 * onStorePicked call passes the picked store and its delivery flag straight to that lambda.
 */
package com.garrevio.whitelabel.activities.f1startactivity.fragments.findstore

import com.garrevio.whitelabel.fragments.storepicker.StorePickerFragment
import com.garrevio.whitelabel.models.location.StoreDeliveryInfo

internal class StorePickedFunctionAdapter(private val callback:(StoreDeliveryInfo, Boolean)->(Unit)) : StorePickerFragment.OnStorePickedListener {
    override fun onStorePicked(sdi: StoreDeliveryInfo, forDelivery: Boolean) =
        callback(sdi, forDelivery)
}

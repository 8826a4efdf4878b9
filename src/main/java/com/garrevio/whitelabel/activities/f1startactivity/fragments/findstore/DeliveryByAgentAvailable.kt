/*
 * Holds whether collection is available and a delivery redirect name, with collectionOption and
 * deliveryOption as read-only aliases for those two fields.
 */
package com.garrevio.whitelabel.activities.f1startactivity.fragments.findstore

data class DeliveryByAgentAvailable(
        val collectionAvailable: Boolean, val deliveryRedirectName: String
)

/** The names ChooseStoreFragment passes to OrderMethodPickerDialog.newInstance. */
val DeliveryByAgentAvailable.collectionOption: Boolean get() = collectionAvailable
val DeliveryByAgentAvailable.deliveryOption: String get() = deliveryRedirectName

package com.garrevio.whitelabel.activities.f1startactivity.fragments.findstore

/**
 * Groups the collection-availability flag and redirect name into one value.
 */
data class DeliveryByAgentAvailable(
        val collectionAvailable: Boolean, val deliveryRedirectName: String
)

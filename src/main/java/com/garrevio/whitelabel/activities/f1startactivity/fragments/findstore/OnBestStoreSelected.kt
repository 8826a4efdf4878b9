package com.garrevio.whitelabel.activities.f1startactivity.fragments.findstore

import com.garrevio.whitelabel.logic.usecases.user.UCUserResolveFulfilment

/**
 * Pairs the resolved fulfilment selection with whether the redirect happens automatically.
 */
data class OnBestStoreSelected(
        val outcome: UCUserResolveFulfilment.Selection,
        val automaticRedirect: Boolean
)

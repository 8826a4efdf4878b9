package com.garrevio.whitelabel.activities.f1startactivity.fragments.findstore

import com.garrevio.whitelabel.logic.usecases.user.UCUserResolveFulfilment

/**
 * Pairs the resolved fulfilment selection with whether the redirect happens automatically.
 */
data class OnBestStoreSelected(
        val outcome: UCUserResolveFulfilment.Selection,
        val automaticRedirect: Boolean
)

/**
 * The names ChooseStoreFragment reads: bestStore is the outcome, and byDelivery is the
 * automaticRedirect flag, which the fragment hands back to FindStoreViewModel.selectBestStore as
 * its last argument (handled there as "silently").
 */
val OnBestStoreSelected.bestStore: UCUserResolveFulfilment.Selection get() = outcome
val OnBestStoreSelected.byDelivery: Boolean get() = automaticRedirect

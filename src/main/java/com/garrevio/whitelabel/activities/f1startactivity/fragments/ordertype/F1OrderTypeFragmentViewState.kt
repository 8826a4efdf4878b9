/*
 * Carries one-shot instructions from OrderTypeViewModel to OrderTypeFragment. Each state sets only
 * the fields for one step and leaves the rest at inert defaults.
 */
package com.garrevio.whitelabel.activities.f1startactivity.fragments.ordertype

import com.google.android.gms.maps.model.LatLng

data class F1OrderTypeFragmentViewState(
    val progressStackAdd: Pair<String, String>? = null,
    val progressStackRemove: String? = null,
    val findLocation: Boolean = false,
    val hideKeyboard: Boolean = false,
    val userLocationSetupOrderToTable: LatLng? = null,
    val onOrderToTableLocationProcessed: Boolean = false

)

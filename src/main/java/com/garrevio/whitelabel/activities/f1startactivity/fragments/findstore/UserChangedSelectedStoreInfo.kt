package com.garrevio.whitelabel.activities.f1startactivity.fragments.findstore

/**
 * Both fields are Int, including stringVariable, so no text is stored here.
 */
data class UserChangedSelectedStoreInfo(
        val stringResId: Int,
        val stringVariable: Int
)

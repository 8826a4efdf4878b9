package com.garrevio.whitelabel.activities.f1startactivity.fragments.findstore

/**
 * Both fields are Int, including stringVariable, so no text is stored here.
 */
data class UserChangedSelectedStoreInfo(
        val stringResId: Int,
        val stringVariable: Int
)

/** The names ChooseStoreFragment reads for the message resource and its argument (a string resource too). */
val UserChangedSelectedStoreInfo.messageRes: Int get() = stringResId
val UserChangedSelectedStoreInfo.messageArg: Int get() = stringVariable

package com.garrevio.whitelabel.activities.f1startactivity.fragments.findstore

/**
 * The body pairs an Int with a String, unlike the Int-only dialog classes.
 */
data class InfoDialogWithTwoButtons(
    val title: Int,
    val body: Pair<Int, String>,
    val positiveText: Int,
    val negativeText: Int
)

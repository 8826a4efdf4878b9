package com.garrevio.whitelabel.activities.f1startactivity.fragments.findstore

/**
 * Carries four Int values: title, content, and both button labels.
 */
data class IncompatibleBasketAndLocation(
        val title: Int,
        val content: Int,
        val positiveText: Int,
        val negativeText: Int
)

/** The names ChooseStoreFragment reads for the two button labels. */
val IncompatibleBasketAndLocation.positiveButton: Int get() = positiveText
val IncompatibleBasketAndLocation.negativeButton: Int get() = negativeText

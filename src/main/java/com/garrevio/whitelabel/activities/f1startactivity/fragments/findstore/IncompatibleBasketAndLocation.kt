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

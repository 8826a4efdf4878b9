package com.garrevio.whitelabel.activities.f1startactivity.fragments.findstore

/**
 * Holds three Int values for the title, content and positive-button text.
 */
data class DialogWithAppStyle(
        val title: Int,
        val content: Int,
        val positiveText: Int
)

/** The name ChooseStoreFragment reads for positiveText. */
val DialogWithAppStyle.positiveButton: Int get() = positiveText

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

/** The names ChooseStoreFragment reads for the title, the body and the two button labels. */
val InfoDialogWithTwoButtons.titleRes: Int get() = title
val InfoDialogWithTwoButtons.content: Pair<Int, String> get() = body
val InfoDialogWithTwoButtons.positiveRes: Int get() = positiveText
val InfoDialogWithTwoButtons.negativeRes: Int get() = negativeText

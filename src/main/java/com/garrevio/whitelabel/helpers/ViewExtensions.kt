package com.garrevio.whitelabel.helpers

import android.view.View

/** Makes the view visible. */
fun View.show() {
    visibility = View.VISIBLE
}

/** Removes the view from the layout (GONE). */
fun View.hide() {
    visibility = View.GONE
}

/** VISIBLE when visible is true, otherwise GONE. */
fun View.setVisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

/** Shows the view when show is true and hides it (GONE) otherwise. */
fun View.toggleVisibility(show: Boolean) = setVisible(show)

/** True while the view's own visibility is VISIBLE. */
fun View.isDisplayed(): Boolean = visibility == View.VISIBLE

/*
 * Adapts a Kotlin function to a View.OnClickListener, passing the clicked view to the function on
 * each click.
 */
package com.garrevio.whitelabel.activities.f1startactivity.fragments.hostfragment

import android.view.View

internal class FunctionClickListener(private val onClickFunction: (View) -> Unit) : View.OnClickListener {

    override fun onClick(v: View) {
        onClickFunction(v)
    }
}

/*
 * Adapts a Kotlin function to an RxJava Action1, passing each emitted value through unchanged.
 */
package com.garrevio.whitelabel.activities.f1startactivity.fragments.hostfragment

internal class FunctionActionCallback(private val callbackFunction: (Any?) -> Unit) : rx.functions.Action1<Any?> {

    override fun call(o: Any?) {
        callbackFunction(o)
    }
}

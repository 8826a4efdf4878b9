/*
 * Holds one snapshot of what the host screen should show or do, as posted by
 * F1HostFragmentViewModel. Every field defaults to false or null, so each state names only the
 * flags it turns on and clears all the rest; the extension functions below just return the
 * matching properties.
 */
package com.garrevio.whitelabel.activities.f1startactivity.fragments.hostfragment

data class F1HostFragmentViewState(
        val fetchingVersionUrlFailed: Boolean = false,
        val initView: Boolean = false,
        val showWelcomeSlides: Boolean = false,
        val checkIfPlayServicesArePresent: Boolean = false,
        val loadBusinessBackground: Boolean = false,
        val loading: Boolean = false,
        val errorMessage: String? = null
)

/* The getter-style names F1HostFragment reads the flags by */
fun F1HostFragmentViewState.isFetchingVersionUrlFailed(): Boolean = fetchingVersionUrlFailed
fun F1HostFragmentViewState.isInitView(): Boolean = initView
fun F1HostFragmentViewState.isShowWelcomeSlides(): Boolean = showWelcomeSlides
fun F1HostFragmentViewState.isCheckIfPlayServicesArePresent(): Boolean = checkIfPlayServicesArePresent
fun F1HostFragmentViewState.isLoadBusinessBackground(): Boolean = loadBusinessBackground
fun F1HostFragmentViewState.isLoading(): Boolean = loading

/*
 * Drives the order-to-table flow for OrderTypeFragment through one LiveData of one-shot view
 * states. startLocationSearch asks the view for a location, and the fragment hands it to
 * reverseGeocode. The resulting coordinates come back through the view into findStores, which runs
 * the set-location use case and, on success, stores the coordinates on the user session. Progress
 * is keyed "gps" and "findStores", and each outcome that should open the store picker sets
 * onOrderToTableLocationProcessed. Dependencies are Lazy, so each one is only created when get()
 * is first called.
 */
package com.garrevio.whitelabel.activities.f1startactivity.fragments.ordertype

import android.location.Location
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.android.gms.maps.model.LatLng
import com.garrevio.whitelabel.AnalyticsLogger
import com.garrevio.whitelabel.helpers.AddressGeocoder
import com.garrevio.whitelabel.logic.usecases.user.UCUserSetLocation
import com.garrevio.whitelabel.models.location.StoreDeliveryState
import com.garrevio.whitelabel.models.location.UserSession
import com.garrevio.whitelabel.models.store.BusinessProfile
import dagger.Lazy
import rx.Single
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import timber.log.Timber

class OrderTypeViewModel(
        private val geocoderWrapperLazy: Lazy<AddressGeocoder>,
        private val analyticsLazy: Lazy<AnalyticsLogger>,
        private val storeCacheLazy: Lazy<StoreDeliveryState>,
        private val ucUserSetLocationLazy: Lazy<UCUserSetLocation>,
        private val userDetailsLazy: Lazy<UserSession>,
        private val businessProfile: BusinessProfile
) : ViewModel() {

    /**
     * Holds only the latest state. Each setState replaces it whole, so fields from an earlier
     * state never carry over.
     */
    private val state = MutableLiveData<F1OrderTypeFragmentViewState>()
    val stateLiveData: LiveData<F1OrderTypeFragmentViewState>
        get() = state

    fun startLocationSearch() {
        setState(F1OrderTypeFragmentViewState(findLocation = true))
    }

    fun onLocationUnavailable() {
        // Cached stores are cleared before the picker is opened without a location.
        storeCacheLazy.get().clearStores()
        setState(F1OrderTypeFragmentViewState(progressStackRemove = "gps", onOrderToTableLocationProcessed = true))
    }

    /**
     * Reverse geocodes the location and passes its coordinates on to the view.
     */
    fun reverseGeocode(location: Location) {

        // Geocoding runs on the io scheduler, and results come back on the main thread, where the
        // setValue inside setState must be called.
        Single.fromCallable {
            geocoderWrapperLazy.get().findAddresses(location)
        }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ addresses ->
                    if(!addresses.isNullOrEmpty()) {
                        val address = addresses[0]

                        if(address.hasLatitude() && address.hasLongitude()) {
                            val lng = LatLng(address.latitude, address.longitude)

                            setState(
                                    state = F1OrderTypeFragmentViewState(
                                            progressStackRemove = "gps",
                                            userLocationSetupOrderToTable = lng
                                    )
                            )

                        } else {
                            setState(
                                    state = F1OrderTypeFragmentViewState(
                                        progressStackRemove = "gps"
                            )
                        )}

                    } else {
                        setState(
                                state = F1OrderTypeFragmentViewState(
                                progressStackRemove = "gps"
                        )
                    )}

                }, { e ->
                    Timber.e(e, "error occurred during geocoding from location")
                    // With an active observer each setValue is delivered at once, so both states
                    // render. Otherwise only the last one is kept, so it removes the progress too.
                    setState(
                            state = F1OrderTypeFragmentViewState(
                            progressStackRemove = "gps"
                    ))

                    storeCacheLazy.get().clearStores()

                    setState(
                            state = F1OrderTypeFragmentViewState(
                                progressStackRemove = "gps",
                                onOrderToTableLocationProcessed = true
                    ))
                })

    }

    /**
     * Shows a spinner keyed "findStores" with the given label, runs the set-location use case, and
     * then asks the view to hide the keyboard.
     */
    fun findStores(latitude: Double, longitude: Double, storeLabel: String) {

        setState(
                state = F1OrderTypeFragmentViewState(
                progressStackAdd = Pair(storeLabel, "findStores")
        ))


        // forLocation takes longitude first, then latitude, the reverse of this method's own
        // parameter order.
        ucUserSetLocationLazy.get().run(UCUserSetLocation.forLocation(longitude, latitude))
                .subscribe({ success ->
                    setState(
                            state = F1OrderTypeFragmentViewState(
                            progressStackRemove = "findStores"
                    ))

                    // On false, only the spinner is removed; the session coordinates stay
                    // unchanged and the picker does not open.
                    if (success)  {
                        // The session coordinates are written only after the use case reports
                        // success.
                        userDetailsLazy.get().longitude = longitude
                        userDetailsLazy.get().latitude = latitude

                        // Removes the progress again, as an inactive observer gets only this state.
                        setState(
                                state = F1OrderTypeFragmentViewState(
                                progressStackRemove = "findStores",
                                onOrderToTableLocationProcessed = true
                        ))
                    }
                }, true, {
                    // On error, the spinner is removed and nothing else happens.
                    setState(
                            state = F1OrderTypeFragmentViewState(
                            progressStackRemove = "findStores"
                    ))
                })

        // This is set right after subscribing, not in the result callbacks.
        setState(
                state = F1OrderTypeFragmentViewState(
                hideKeyboard = true
        ))

    }

    fun logEvent(hitWhat: String) {
        analyticsLazy.get().logButtonPress(hitWhat)
    }

    /**
     * An all-default state renders as a no-op, so it replaces any pending instruction.
     */
    fun markOrderToTableProcessed() {
        setState(F1OrderTypeFragmentViewState())
    }

    private fun setState(state: F1OrderTypeFragmentViewState) {
        this.state.value = state
    }

}

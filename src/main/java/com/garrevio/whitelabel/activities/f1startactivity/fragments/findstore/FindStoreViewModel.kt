/*
 * Turns a typed postcode or a device location into the user's location, resolves which store
 * should serve it, and decides what the store screen shows next. Each result goes to the observing
 * fragment as a new F1ChooseStoreFragmentViewState on one MutableLiveData, with only the fields
 * for that single event set. handleOutcome records selectedSdi and isDelivery from a resolved
 * selection, and continueOrder, onStoreConfirmed and openStore read those fields, so handleOutcome
 * has to run before them. Slow steps post a progress entry under a string tag and remove it by the
 * same tag on success or failure. The one-line functions near the end forward to the main methods
 * under other names.
 */
package com.garrevio.whitelabel.activities.f1startactivity.fragments.findstore

import android.location.Location
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.garrevio.whitelabel.activities.BuildConfig
import com.garrevio.whitelabel.activities.f1startactivity.fragments.ordertype.OrderType
import com.garrevio.whitelabel.helpers.AddressGeocoder
import com.garrevio.whitelabel.helpers.AppUtils
import com.garrevio.whitelabel.AnalyticsLogger
import com.garrevio.whitelabel.logic.usecases.UCComingSoonSubmission
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketClear
import com.garrevio.whitelabel.logic.usecases.user.UCUserChangeSelectedStore
import com.garrevio.whitelabel.logic.usecases.user.UCUserResolveFulfilment
import com.garrevio.whitelabel.logic.usecases.user.UCUserSetLocation
import com.garrevio.whitelabel.models.FulfilmentType
import com.garrevio.whitelabel.models.basket.BasketState
import com.garrevio.whitelabel.models.menu.ImageUrlBuilder
import com.garrevio.whitelabel.models.location.StoreDeliveryInfo
import com.garrevio.whitelabel.models.location.StoreDeliveryState
import com.garrevio.whitelabel.models.location.UserSession
import com.garrevio.whitelabel.models.store.BusinessProfile
import com.garrevio.whitelabel.models.store.DaySlot
import com.garrevio.whitelabel.models.store.OrderTimeModel
import dagger.Lazy
import rx.Single
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import java.util.concurrent.Callable
import uk.co.hungrrr.foodappe.R

/**
 * Dependencies wrapped in dagger Lazy are only created on their first get(), so paths that never
 * touch the basket or store-change use cases never build them.
 */
class FindStoreViewModel(private val analytics: AnalyticsLogger,
                         businessProfile: BusinessProfile,
                         private val ucUserSetLocation: UCUserSetLocation,
                         private val basketLazy: Lazy<BasketState>,
                         private val ucUserPickBestStoreLazy: Lazy<UCUserResolveFulfilment>,
                         private val itemCacheLazy: Lazy<ImageUrlBuilder>,
                         val ucBasketClearLazy: Lazy<UCBasketClear>,
                         private val ucComingSoonSubmission: UCComingSoonSubmission,
                         private val ucUserChangeSelectedStoreLazy: Lazy<UCUserChangeSelectedStore>,
                         val storeCache: StoreDeliveryState,
                         val geocoderWrapper: AddressGeocoder,
                         private val userDetailsCache: UserSession) : ViewModel() {

    /**
     * Set only in handleOutcome, and only when an incompatible-basket dialog is offered.
     * confirmBestStore and changeStoreWithLabel do nothing further while it is null.
     */
    private var lastOutcome: UCUserResolveFulfilment.Selection? = null
    /**
     * Menu group id of the basket, copied from BasketState whenever menu groups are enabled. It is
     * compared with the selected store's menuGroupId to decide whether the basket must be cleared.
     */
    private var basketId: Int = 0
    /**
     * The store the user will continue with. When it is null, continueOrder posts
     * userFinishedChangingStore instead of opening a store.
     */
    var selectedSdi: StoreDeliveryInfo? = null
    /**
     * True when the last handled selection was of FulfilmentType.DELIVERY. It is passed on when
     * the store is opened and compared with the basket's delivery flag.
     */
    private var isDelivery: Boolean = false

    /**
     * True while the coming-soon prompt may still be posted. It is set to false the first time the
     * prompt is posted, so the prompt appears at most once for this view model.
     */
    private var comingSoonShown = true

    /**
     * Written with postValue so any thread may post. Several postValue calls made before the main
     * thread runs are merged by LiveData, and only the last value is delivered.
     */
    private val state = MutableLiveData<F1ChooseStoreFragmentViewState>()

    val businessProfile = businessProfile

    fun searchByPostcode(postcode: String, automaticRedirect: Boolean) {
        if (postcode.isNotBlank()) {
            // Whitespace is removed before the length check. With postcodeLength 5, "SW1A 1AA"
            // becomes "SW1A1AA" (7 characters) and is searched, while "SW1" (3) posts
            // postcodeApproxError. The analytics event below is logged in every branch, including
            // the error branches.
            if (postcode.replace("\\s+".toRegex(), "").length >= businessProfile.postcodeLength) {
                val request = UCUserSetLocation.createRequest(postcode)
                setLocation(request, automaticRedirect)
            } else {
                state.postValue(F1ChooseStoreFragmentViewState(postcodeApproxError = true))
            }
        } else {
            state.postValue(F1ChooseStoreFragmentViewState(postcodeSearchError = "Search field is empty!"))
        }

        analytics.logButtonPress("search_stores_with_postcode")
    }

    /**
     * Posts the loading state, then runs the location use case. A true result goes on to
     * loadBestStore. A false result or an error ends loading and posts geolocationError.
     */
    fun setLocation(request: UCUserSetLocation.Request, automaticRedirect: Boolean) {
        state.postValue(F1ChooseStoreFragmentViewState(isLoadingAssociatedStores = true, isPostcodeSearchInProgress = true))
        ucUserSetLocation.run(request).subscribe({ success ->
            if (success) {
                if (BuildConfig.FEATURE_FLAG) {
                    loadBestStore(automaticRedirect)
                } else {
                    loadBestStore(automaticRedirect)
                }
            } else {
                state.postValue(F1ChooseStoreFragmentViewState(isLoadingAssociatedStores = false, geolocationError = true))
            }
        }, true) {
            state.postValue(F1ChooseStoreFragmentViewState(isLoadingAssociatedStores = false, geolocationError = true))
        }
    }

    /**
     * The basket's menu group is captured before resolving, so it matches the basket at search
     * time. The fulfilment use case runs with a null request, and a non-null selection is posted
     * as OnBestStoreSelected together with automaticClick. A null selection posts no state, and an
     * error only ends loading.
     */
    private fun loadBestStore(automaticClick: Boolean) {
        if (businessProfile.menuGroupsEnabled) {
            basketId = basketLazy.get().menuGroupId
        }

        ucUserPickBestStoreLazy.get().run(null).subscribe({ selection ->
            if (selection != null) {
                val event = OnBestStoreSelected(selection, automaticClick)
                state.postValue(F1ChooseStoreFragmentViewState(isLoadingAssociatedStores = false, onBestStoreSelected = event))
            }
        }, true) {
            state.postValue(F1ChooseStoreFragmentViewState(isLoadingAssociatedStores = false))
        }
    }

    /**
     * Needs lastOutcome, its bestOpenStore and that store's config, and otherwise posts nothing.
     * It posts the progress string and the store type name taken from businessProfile.
     */
    fun confirmBestStore() {
        lastOutcome?.let {
            it.bestOpenStore?.let { bestOpenStore ->
                bestOpenStore.store?.let {
                    UCUserChangeSelectedStore.wrapperForOrder(bestOpenStore.storeId, bestOpenStore.canDeliver, it.defaultSubscriptionType)
                    val userChangedSelectedStoreInfo = UserChangedSelectedStoreInfo(R.string.progress_selecting_store, businessProfile.getStoreTypeNameRes(false))
                    state.postValue(F1ChooseStoreFragmentViewState(userChangedSelectedStoreInfo = userChangedSelectedStoreInfo))
                }
            }

        }
    }

    /**
     * The progress label is posted at once under a fixed tag. When lastOutcome or its
     * bestOpenStore is null, that label is the only thing posted.
     */
    fun changeStoreWithLabel(storeLabel: String) {
        state.postValue(F1ChooseStoreFragmentViewState(progressLabelWithTag = Pair(storeLabel, "changanStoreYo")))

        lastOutcome?.run {
            bestOpenStore?.run {
                val request = UCUserChangeSelectedStore.wrapperForOrder(storeId, lastOutcome!!.bestOpenStore!!.canDeliver, store!!.defaultSubscriptionType)

                ucUserChangeSelectedStoreLazy.get().run(request).subscribe({ success ->
                    if (!success) {
                        state.postValue(F1ChooseStoreFragmentViewState(progressTagToRemove = "changanStoreYo"))
                        return@subscribe
                    }
                    // The basket is cleared only after the store change reports success, so a
                    // failed change leaves the basket untouched.
                    ucBasketClearLazy.get().run(null).subscribe({
                        // The new selection is read back from storeCache after the clear finishes,
                        // rather than taken from lastOutcome.
                        selectedSdi = storeCache.deliveryStore

                        state.postValue(F1ChooseStoreFragmentViewState(progressTagToRemove = "changanStoreYo", foundStoreDetails = selectedSdi))
                    }, true) {
                        state.postValue(F1ChooseStoreFragmentViewState(progressTagToRemove = "changanStoreYo"))
                    }
                }, true) {
                    state.postValue(F1ChooseStoreFragmentViewState(progressTagToRemove = "changanStoreYo"))
                }
            }
        }
    }

    /**
     * The checks run in a fixed order: no store found, found-store details, coming soon, basket
     * menu group compatibility, then the automatic store picker. silently suppresses the details,
     * the incompatible-menu dialog and the picker. It does not suppress the no-store error, the
     * coming-soon prompt or the IncompatibleBasketAndLocation dialog.
     */
    fun handleOutcome(postCode: String, outcome: UCUserResolveFulfilment.Selection, silently: Boolean) {
        selectedSdi = outcome.primary
        isDelivery = outcome.type == FulfilmentType.DELIVERY

        if (selectedSdi == null) {
            // The error text is chosen by the order type stored in userDetailsCache, not by
            // outcome.type.
            if (userDetailsCache.orderType == OrderType.DELIVERY) {
                state.postValue(F1ChooseStoreFragmentViewState(noDeliveryStoresError = Pair(R.string.flow_one_no_store_to_deliver_dialog_title, R.string.flow_one_no_store_to_deliver_dialog_body_delivery)))
            } else {
                state.postValue(F1ChooseStoreFragmentViewState(noCollectionStoresError = Pair(R.string.flow_one_no_store_to_deliver_dialog_title, R.string.flow_one_no_store_to_deliver_dialog_body_collection)))
            }
            return
        }

        if (!silently) {
            state.postValue(F1ChooseStoreFragmentViewState(foundStoreDetails = selectedSdi))
        }

        val comingSoonText = businessProfile.comingSoonText
        if (comingSoonText != null && comingSoonText.isNotEmpty()) {
            // All four conditions must hold: non-empty coming-soon text, the prompt not yet
            // posted, an inactive outcome and a non-empty postcode.
            if (comingSoonShown && !outcome.active && postCode.isNotEmpty()) {
                comingSoonShown = false

                state.postValue(F1ChooseStoreFragmentViewState(showComingSoon = true))
            }
        }

        if (businessProfile.menuGroupsEnabled) {
            basketId = basketLazy.get().menuGroupId
        }

        if (businessProfile.menuGroupsEnabled) {
            val basket = basketLazy.get()
            val basketLines = basket.lines
            itemCacheLazy.get().reset()
            // selectedSdi is already non-null here because of the early return, so the result
            // depends on whether the basket has lines.
            val hasBasketLines = selectedSdi != null && basketLines != null && basketLines.isNotEmpty()

            if (hasBasketLines) {
                // For example, a basket from menu group 3 and a store in group 5 clears the
                // basket. Unless silent, it then shows a dialog whose middle text is picked per
                // region by selectPostcodeParam. Equal groups skip the clear and go on to the
                // fallback check.
                if (basketId != selectedSdi!!.store.menuGroupId) {
                    state.postValue(F1ChooseStoreFragmentViewState(progressResWithTag = Pair(R.string.progress_basket_change, "clearanannBasketzztr")))

                    ucBasketClearLazy.get().run(null).subscribe({
                        state.postValue(F1ChooseStoreFragmentViewState(progressTagToRemove = "clearanannBasketzztr"))

                        if (!silently) {
                            state.postValue(F1ChooseStoreFragmentViewState(dialog = DialogWithAppStyle(
                                    R.string.menu_groups_incompatible_basket_and_location,
                                    businessProfile.selectPostcodeParam(R.string.menu_groups_incompatible_location_UK, R.string.menu_groups_incompatible_location_CA, R.string.menu_groups_incompatible_location_US),
                                    R.string.ok
                            )))
                        }
                    }, true) {
                        state.postValue(F1ChooseStoreFragmentViewState(progressTagToRemove = "clearanannBasketzztr"))
                    }

                } else {
                    // When the menu groups match but the fallback store is not the best open
                    // store, and the basket is for collection, the outcome is kept in lastOutcome.
                    // The dialog then offers switching to the nearest store.
                    if (outcome.fallback != outcome.bestOpenStore) {
                        if (outcome.bestOpenStore != null && !basket.deliveryInfo.isDelivery) {
                            lastOutcome = outcome
                            state.postValue(F1ChooseStoreFragmentViewState(incompatibleBasketAndLocation = IncompatibleBasketAndLocation(R.string.menu_groups_incompatible_basket_and_location, R.string.menu_groups_compatible_collection_not_nearest, R.string.ok, R.string.menu_groups_nearest_location)))
                        }
                    }
                }
            }

            // Reached only when menu groups are enabled. The picker opens when the profile allows
            // it and hasConflictingStores finds more than one way to order.
            if (!silently && businessProfile.storePickerDisplayedAutomatically) {
                if (hasConflictingStores()) {
                    state.postValue(F1ChooseStoreFragmentViewState(showStorePicker = true))
                }
            }
        }
    }

    fun submitComingSoon(email: String, postcode: String) {
        val request = UCComingSoonSubmission.createRequest(email, postcode)

        // When the status is true, the prompt is hidden and a sent message is shown. A false
        // status shows the server's email error, or a generic text when there is none. A null
        // response or null result posts nothing, and an error posts the generic text.
        ucComingSoonSubmission.run(request).subscribe({ response ->
            if (response != null && response.result != null) {
                response.result?.let { result ->
                    if (result.status) {
                        state.postValue(F1ChooseStoreFragmentViewState(hideComingSoon = true, infoMessage = Pair(R.string.start_new_stores_email_sent_title, R.string.start_new_stores_email_sent_message)))
                    } else {
                        if (response.result.errors != null && response.result.errors.email != null) {
                            state.postValue(F1ChooseStoreFragmentViewState(comingSoonSubmitError = response.result.errors.email))
                        } else {
                            state.postValue(F1ChooseStoreFragmentViewState(comingSoonSubmitError = "Error Occurred"))
                        }
                    }
                }
            }
        }, true) {
            state.postValue(F1ChooseStoreFragmentViewState(comingSoonSubmitError = "Error Occurred"))
        }
    }

    fun continueOrder() {
        analytics.logButtonPress("continue_order_from_find_store")

        selectedSdi?.let { sdi ->
            val currentClock = AppUtils.now()
            // The numbers passed to isOrderable and hasAvailableSlot select a fulfilment kind. If
            // kind 2 can be ordered now or has a free slot, the screen is offered the
            // deliveryRedirect agent, along with whether kind 0 is also orderable, and no store is
            // opened.
            val agentOrderable = sdi.isOrderable(2, currentClock) || sdi.hasAvailableSlot(2, currentClock)

            if (agentOrderable) {
                val collectionOrderable = sdi.isOrderable(0, currentClock) || sdi.hasAvailableSlot(0, currentClock)
                val agentName = sdi.store.deliveryRedirect.name

                state.postValue(F1ChooseStoreFragmentViewState(deliveryByAgentAvailable = DeliveryByAgentAvailable(collectionOrderable, agentName)))
                return
            }

            // Weekday checks apply only under the subscription order-time model, and only when a
            // store config is already cached.
            val selectedSubscription = businessProfile.orderTimeModel == OrderTimeModel.SUBSCRIPTION

            if (selectedSubscription && storeCache.storeConfig != null) {
                val previousConfigId = storeCache.storeConfig?.id
                val selectedConfigId = sdi.store.id

                // For example, cached config id 10 and selected store id 12 count as changed.
                // Equal ids still count as changed when the basket's delivery flag differs from
                // isDelivery.
                val configChanged = previousConfigId != selectedConfigId
                val subscriptionChanged = configChanged || basketLazy.get().deliveryInfo.isDelivery != isDelivery

                if (subscriptionChanged) {
                    // A non-empty list of weekdays the new store cannot serve stops here with a
                    // two-button dialog naming those days. onStoreConfirmed opens the store
                    // without repeating this check.
                    val unavailableWeekdays = basketLazy.get().getUnavailableWeekdays(sdi.storeId, isDelivery)
                    if (unavailableWeekdays != null && unavailableWeekdays.isNotEmpty()) {
                        val unavailableDays = DaySlot.formatWeekdays(unavailableWeekdays)
                        val userMessage = Pair(R.string.store_select_subscription_weekdays_differ_message, unavailableDays)
                        val dialog = InfoDialogWithTwoButtons(R.string.store_select_subscription_weekdays_differ_title, userMessage, R.string.store_select_subscription_weekdays_differ_continue_button, R.string.cancel)

                        state.postValue(F1ChooseStoreFragmentViewState(twoButtonDialog = dialog))
                        return
                    }
                }
            }

            openStore(selectedSdi, isDelivery)

        } ?: run {
            state.postValue(F1ChooseStoreFragmentViewState(userFinishedChangingStore = true))
        }
    }

    fun onStoreConfirmed() {
        openStore(selectedSdi, isDelivery)
    }

    /**
     * Posts SelectStore only when both the info and its store config are present, and nothing
     * otherwise.
     */
    private fun openStore(store: StoreDeliveryInfo?, isDelivery: Boolean) {
        store?.store?.let {
            val selection = SelectStore(store, isDelivery)
            val viewState = F1ChooseStoreFragmentViewState(chooseStore = selection)

            state.postValue(viewState)
        }
    }

    /**
     * A null store or store config posts nothing, not even the progress label. Success removes the
     * progress and reports that the change finished. A false result or an error only removes the
     * progress.
     */
    fun selectStore(storeLabel: String, store: StoreDeliveryInfo?, isDelivery: Boolean) {
        store?.store?.let { config ->
            state.postValue(F1ChooseStoreFragmentViewState(progressLabelWithTag = Pair(storeLabel, "selectStore")))

            val request = UCUserChangeSelectedStore.wrapperForOrder(config.id, isDelivery, config.defaultSubscriptionType)

            ucUserChangeSelectedStoreLazy.get().run(request).subscribe({ success ->
                if (success) {
                    state.postValue(F1ChooseStoreFragmentViewState(progressTagToRemove = "selectStore", userFinishedChangingStore = true))

                } else {
                    state.postValue(F1ChooseStoreFragmentViewState(progressTagToRemove = "selectStore"))
                }

            }, true) {
                hideProgress("selectStore")
            }
        }
    }

    fun hideProgress(tag: String) {
        state.postValue(F1ChooseStoreFragmentViewState(progressTagToRemove = tag))
    }

    /**
     * Only store profiles that have a cached config are counted. The three counters record stores
     * with a free slot for argument 0, whether any store has a free slot for arguments 1 or 2, and
     * stores that can order now. A business with one profile or none returns false without
     * checking anything.
     */
    fun hasConflictingStores(): Boolean {
        val stores = businessProfile.storeProfiles

        if (stores.size() > 1) {
            val currentDate = AppUtils.now()
            var collectionCounter = 0
            var deliveryCounter = 0
            var availableStores = 0

            for (eachIndex in 0 until stores.size()) {
                val profile = stores.valueAt(eachIndex)
                val storeConfig = storeCache.getStoreById(profile.id)

                if (storeConfig != null) {
                    if (storeConfig.hasAvailableSlot(0, currentDate)) {
                        collectionCounter++
                    }

                    // This counter stops at 1, because the result only asks whether it is above
                    // zero.
                    if (deliveryCounter < 1) {
                        if (storeConfig.hasAvailableSlot(1, currentDate) || storeConfig.hasAvailableSlot(2, currentDate)) {
                            deliveryCounter++
                        }
                    }

                    if (storeConfig.canOrderNow()) {
                        availableStores++
                    }
                }
            }

            // && binds tighter than ||. So one store with only a collection slot and another with
            // only a delivery slot give 1 and 1, which is true. Two collection stores alone are
            // also enough.
            return deliveryCounter > 0 && collectionCounter > 0 || collectionCounter > 1 || availableStores > 1
        }

        return false
    }

    fun searchByLocation(location: Location) {
        // Geocoding runs on another scheduler, and results are handled on
        // AndroidSchedulers.mainThread(). Only the first address is used. Errors are logged and end
        // the GPS progress.
        Single.fromCallable(Callable {
            geocoderWrapper.findAddresses(location)

        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({ addresses ->
            if (addresses != null && addresses.isNotEmpty()) {
                val location1 = addresses[0]
                val postCode = location1.postalCode

                // setValue works here because observeOn already moved handling to the main thread.
                // The postcode is delivered at once, ahead of the states that setLocation posts.
                state.setValue(F1ChooseStoreFragmentViewState(progressTagToRemove = "gps", postCode = postCode))

                if (location1.hasLatitude() && location1.hasLongitude()) {
                    // Longitude is passed before latitude, matching the argument order that
                    // createLocationRequest is called with. Automatic redirect is off for location
                    // searches.
                    val params = UCUserSetLocation.createLocationRequest(location1.longitude, location1.latitude)
                    setLocation(params, false)

                } else {
                    // With postcodeLength 5, "M1" (2 characters) counts as approximate and gets
                    // the regional info message. A null postcode is not approximate, so the user
                    // is asked to search manually.
                    val approximate = postCode != null && postCode.replace("\\s+".toRegex(), "").length < businessProfile.postcodeLength

                    if (approximate) {
                        val dialog = Pair(businessProfile.selectPostcodeParam(R.string.startup_approximate_postcode_UK, R.string.startup_approximate_postcode_CA, R.string.startup_approximate_postcode_US), businessProfile.selectPostcodeParam(R.string.startup_approximate_postcode_body_UK, R.string.startup_approximate_postcode_body_CA, R.string.startup_approximate_postcode_body_US))
                        state.postValue(F1ChooseStoreFragmentViewState(infoMessage = dialog))

                    } else {
                        state.postValue(F1ChooseStoreFragmentViewState(searchPostcodeManually = true))
                    }
                }
            } else {
                state.postValue(F1ChooseStoreFragmentViewState(progressTagToRemove = "gps"))
            }
        }, { throwable: Throwable ->
            Log.d("eee", throwable.localizedMessage)
            state.postValue(F1ChooseStoreFragmentViewState(progressTagToRemove = "gps"))
        })
    }

    fun showGpsProgress() {
        // Only removes the "gps" progress tag; nothing here adds it.
        state.postValue(F1ChooseStoreFragmentViewState(progressTagToRemove = "gps"))
    }

    /* Fragment Helpers */

    fun getActionLabel(store: StoreDeliveryInfo, collectionTime: org.joda.time.DateTime?, deliveryTime: org.joda.time.DateTime?): Int {
        // For example, a timetable store with no earliest collection or delivery slot gets the
        // view-menu label even when times are given. Other stores get place-your-order when either
        // time is known, and the view-menu label when neither is.
        val shouldShowViewMenu = store.store.useTimeTableSlots && store.earliestSlotCollectionTime == null && store.earliestSlotDeliveryTime == null

        if (shouldShowViewMenu) {
            return R.string.startup_view_menu
        }

        if (collectionTime != null || deliveryTime != null) {
            return R.string.startup_place_your_order
        }

        return R.string.startup_view_menu
    }

    fun trackEvent(message: String) {
        analytics.logButtonPress(message)
    }

    /**
     * Returns the mutable object itself, so the fragment can observe it and could also post to it.
     */
    fun getStateLiveData(): MutableLiveData<F1ChooseStoreFragmentViewState> {
        return state
    }

    fun hideAll() {
        // A state with every field at its default, so no earlier event stays set.
        state.postValue(F1ChooseStoreFragmentViewState())
    }

    /* The names ChooseStoreFragment calls these by */

    fun getState(): MutableLiveData<F1ChooseStoreFragmentViewState> = getStateLiveData()

    fun searchPostcode(postcode: String, automaticRedirect: Boolean) = searchByPostcode(postcode, automaticRedirect)

    fun selectBestStore(postCode: String, outcome: UCUserResolveFulfilment.Selection, silently: Boolean) = handleOutcome(postCode, outcome, silently)

    fun onContinue() = continueOrder()

    fun onDialogConfirmed() = onStoreConfirmed()

    fun submitEmail(email: String, postcode: String) = submitComingSoon(email, postcode)

    /**
     * Offered with the incompatible-basket dialog: moves to the nearest open store, which clears the
     * basket once the store change has succeeded (through onSelectedStoreChanged).
     */
    fun clearBasket() = confirmBestStore()

    fun onSelectedStoreChanged(storeLabel: String) = changeStoreWithLabel(storeLabel)

    /**
     * Puts the screen back to its empty state, so no earlier event (such as going on to the store
     * screen) is replayed to a new observer.
     */
    fun refreshStores() = hideAll()

    /** Ends the location progress when no location could be had. */
    fun onLocationError() = showGpsProgress()

    fun logEvent(message: String) = trackEvent(message)

    /**
     * The two time arguments arrive in the opposite order to getActionLabel's parameters and are
     * swapped back when forwarded.
     */
    fun closingStatusRes(store: StoreDeliveryInfo, deliveryTime: org.joda.time.DateTime?, collectionTime: org.joda.time.DateTime?): Int =
        getActionLabel(store, collectionTime, deliveryTime)

    /**
     * Same result as hasConflictingStores, including false when there is one profile or none.
     */
    fun hasOtherStores(): Boolean = hasConflictingStores()
}

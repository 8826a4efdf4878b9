/*
 * Shows the order-type choice screen. The delivery and collection buttons write the type to the
 * injected session and call the onChosen callback. The order-to-table button goes through
 * OrderTypeViewModel, whose states renderState turns into actions: asking for a GPS location,
 * showing and hiding progress, searching stores for geocoded coordinates, and opening a store
 * picker. Picking a store there restarts MainActivity. Injection and the view model are set up in
 * onViewCreated before the buttons are wired. The observer is attached in onActivityCreated, which
 * comes later, so the lateinit fields are ready by then.
 */
package com.garrevio.whitelabel.activities.f1startactivity.fragments.ordertype

import android.content.Context
import android.content.Intent
import android.location.Location
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import com.garrevio.whitelabel.activities.WhitelabelActivity
import com.garrevio.whitelabel.activities.MainActivity
import com.garrevio.whitelabel.progress.ProgressHandler
import com.garrevio.whitelabel.di.AppComponentHolder
import com.garrevio.whitelabel.fragments.storepicker.StorePickerFragmentForTable
import com.garrevio.whitelabel.location.GpsLocator
import com.garrevio.whitelabel.location.GpsLocatorListener
import com.garrevio.whitelabel.models.location.UserSession
import com.garrevio.whitelabel.models.store.BusinessProfile
import com.garrevio.whitelabel.views.StyledButton
import com.garrevio.whitelabel.views.TextViewStyled
import javax.inject.Inject
import uk.co.hungrrr.foodappe.R

class OrderTypeFragment : Fragment() {

    @Inject lateinit var viewModelFactory : ViewModelProvider.Factory

    @Inject lateinit var businessProfile: BusinessProfile
    @Inject lateinit var userDetailsCache: UserSession
    @Inject lateinit var progressStack: ProgressHandler

    private lateinit var viewModel : OrderTypeViewModel

    private val layoutResId: Int = R.layout.f1_choose_order_type_content

    /**
     * Defaults to a no-op, so the delivery and collection buttons still work if no callback was
     * ever set.
     */
    private var onChosen: () -> Unit = {}

    fun setOnChosen(callback:  () -> Unit) {
        onChosen = callback
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(layoutResId, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must run before viewModelFactory is read on the next line, because the lateinit field
        // throws if it is read uninjected.
        AppComponentHolder.getComponent().inject(this)

        // Scoped to this fragment, so the same view model instance, with its last state, outlives
        // recreation of the view.
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(OrderTypeViewModel::class.java)

        setupButtons()

    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // LiveData replays its latest value to a newly active observer, so a stale instruction
        // could fire again. onDestroyView resets the state to prevent that.
        viewModel.stateLiveData.observe(this, stateObserver)

    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Setting the all-default state before unsubscribing means a later observer receives an
        // inert state, not a leftover findLocation or store-picker instruction.
        viewModel.markOrderToTableProcessed()
        viewModel.stateLiveData.removeObserver(stateObserver)

    }

    /* VIEW MANIPULATION */

    fun setupButtons() {
        requireView().findViewById<TextViewStyled>(R.id.tvIntroText).text = "HOW WOULD YOU LIKE TO ORDER?"

        requireView().findViewById<StyledButton>(R.id.btnDelivery).setOnClickListener {
            userDetailsCache.orderType = OrderType.DELIVERY

            onChosen()
        }

        requireView().findViewById<StyledButton>(R.id.btnCollection).setOnClickListener {
            userDetailsCache.orderType = OrderType.COLLECTION

            onChosen()
        }

        // Order to table does not set an order type here; the view model answers with
        // findLocation, and renderState then calls requestLocation.
        requireView().findViewById<StyledButton>(R.id.btnOrderToTable).setOnClickListener {
            viewModel.startLocationSearch()
        }

    }

    /**
     * Each call builds a new GpsLocator wired to the view model. A received location is reverse
     * geocoded. No location, GPS disabled and permission denied all end in onLocationUnavailable.
     */
    fun requestLocation() {

        // Throws if the host activity is not a WhitelabelActivity.
        val act = activity as WhitelabelActivity

        val listener: GpsLocatorListener = object : GpsLocatorListener {
            override fun onLocationReceived(location: Location) {
                viewModel.reverseGeocode(location)
            }

            override fun onLocationUnavailable() {
                viewModel.onLocationUnavailable()
            }

            override fun onGpsDisabled() {
                viewModel.onLocationUnavailable()
            }

            override fun onPermissionDenied() {
                viewModel.onLocationUnavailable()
            }
        }
        GpsLocator(act, listener)

        viewModel.logEvent("search_stores_using_location")

    }

    /**
     * Picking a store starts MainActivity in a fresh task, clearing the current back stack, and
     * cancelling does nothing. The !! on activity throws if the fragment is detached.
     */
    fun openStorePicker() {

        val fragment = StorePickerFragmentForTable()
        fragment.enableStatusBarMargin()

        fragment.show(object : StorePickerFragmentForTable.StorePickerCallback {
            override fun onStorePicked() {
                val settingsIntent = Intent(activity!!, MainActivity::class.java)
                settingsIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK // reset task
                startActivity(settingsIntent)
            }

            override fun onCancelled() {
            }
        }, activity!!.supportFragmentManager)

    }

    /* RENDER STATE FROM VIEW MODEL */

    private val stateObserver: Observer<F1OrderTypeFragmentViewState> = Observer {
        // The view model only ever sets non-null states, so the !! holds.
        renderState(it!!)
    }

    /**
     * Handles the fields in a fixed order: keyboard, progress show, progress hide, location
     * request, store search, store picker. One state can combine steps; for example,
     * progressStackRemove "gps" together with onOrderToTableLocationProcessed hides that spinner
     * and then opens the picker.
     */
    fun renderState(state: F1OrderTypeFragmentViewState) {
        if (state.hideKeyboard) {
            // If the view is already gone, this return skips every later step of the state, not
            // only the keyboard.
            val vv = view ?: return
            (context!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                    .hideSoftInputFromWindow(vv.windowToken, 0)
        }

        if (state.progressStackAdd != null) {
            progressStack.show(state.progressStackAdd.first, state.progressStackAdd.second)
        }

        if (state.progressStackRemove != null) {
            progressStack.hide(state.progressStackRemove)
        }

        if(state.findLocation) {
            requestLocation()
        }

        state.userLocationSetupOrderToTable?.let {
            // The progress label comes from the business profile's store-type name resource and is
            // passed to findStores together with the coordinates.
            val msg = resources.getString(R.string.progress_find_stores, resources.getString(businessProfile.getStoreTypeNameRes(true, true)))
            viewModel.findStores(it.latitude, it.longitude, msg)
        }

        // Set after a successful store search, after location is unavailable and after a geocoding
        // error. An empty geocoding result or a failed search does not open the picker.
        if(state.onOrderToTableLocationProcessed) {
            openStorePicker()
        }

    }
}

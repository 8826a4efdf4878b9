/*
 * Drives the screen where the user finds a store by postcode, by device location or from a picker
 * list, then reviews the chosen store and continues. Clicks and editor actions call
 * FindStoreViewModel, which emits F1ChooseStoreFragmentViewState objects through LiveData.
 * handleViewState acts on every set field of each state: it shows dialogs, updates views or calls
 * back into the view model. Injection and view model lookup happen in onViewCreated, the observer
 * is attached in onActivityCreated and detached in onDestroyView, so nothing that reads the view
 * model may run earlier. updateStoreDetails uses buildAvailabilityText to build HTML lines joined
 * with <br> and fades the detail panel in over the main content.
 */
package com.garrevio.whitelabel.activities.f1startactivity.fragments.findstore

import android.animation.Animator
import android.content.Context
import android.content.Intent
import android.location.Location
import android.net.Uri
import android.os.Bundle
import android.text.Html
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.afollestad.materialdialogs.MaterialDialog
import com.garrevio.whitelabel.AppConfig
import com.garrevio.whitelabel.EditTextHelper
import com.garrevio.whitelabel.activities.WhitelabelActivity
import com.garrevio.whitelabel.activities.MainActivity
import com.garrevio.whitelabel.activities.f1startactivity.fragments.ordertype.OrderType
import com.garrevio.whitelabel.di.AppComponentHolder
import com.garrevio.whitelabel.fragments.EmailCaptureDialogs
import com.garrevio.whitelabel.fragments.OrderMethodPickerDialog
import com.garrevio.whitelabel.fragments.storepicker.StorePickerFragment
import com.garrevio.whitelabel.helpers.AppUtils
import com.garrevio.whitelabel.helpers.PriceFormatter
import com.garrevio.whitelabel.helpers.ViewModelFactory
import com.garrevio.whitelabel.helpers.hide
import com.garrevio.whitelabel.helpers.isDisplayed
import com.garrevio.whitelabel.location.GpsLocatorListener
import com.garrevio.whitelabel.location.GpsLocator
import com.garrevio.whitelabel.helpers.show
import com.garrevio.whitelabel.helpers.toggleVisibility
import com.garrevio.whitelabel.models.appstyle.AppStyle
import com.garrevio.whitelabel.models.store.BusinessProfile
import com.garrevio.whitelabel.models.store.OrderTimeModel
import com.garrevio.whitelabel.models.location.StoreDeliveryInfo as StoreDeliveryInformation
import com.garrevio.whitelabel.models.location.StoreDeliveryState
import com.garrevio.whitelabel.models.location.UserSession
import com.garrevio.whitelabel.progress.ProgressHandler
import com.garrevio.whitelabel.views.DialogHelper
import com.squareup.picasso.Picasso
import javax.inject.Inject
import kotlinx.android.synthetic.main.f1_choose_store_fragment.*
import org.joda.time.DateTime
import uk.co.hungrrr.foodappe.R

class ChooseStoreFragment : Fragment() {

    @Inject lateinit var viewModelFactory: ViewModelFactory
    /**
     * Assigned in onViewCreated; the listeners, the observer and the picker callbacks below all
     * read it.
     */
    lateinit var viewModel: FindStoreViewModel
    private val layoutResId: Int = R.layout.f1_choose_store_fragment
    /**
     * Holds the last email capture dialog, so toggleLoadingDialog can tell whether to cancel it or
     * create a new one.
     */
    private var dialog: MaterialDialog? = null

    @Inject lateinit var picasso: Picasso
    @Inject lateinit var storeCache: StoreDeliveryState
    /**
     * Stores the order type (delivery or collection). Several handlers set it before searching or
     * selecting, and updateStoreDetails reads it to decide which text goes into which view.
     */
    @Inject lateinit var userDetailsCache: UserSession
    @Inject lateinit var businessProfile: BusinessProfile
    @Inject lateinit var constants: AppConfig
    @Inject lateinit var appStyle: AppStyle
    /**
     * Progress indicators keyed by tag, shown and hidden on request from the view state.
     */
    @Inject lateinit var progressStack: ProgressHandler
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View?
            = inflater.inflate(layoutResId, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Injection has to come before the view model lookup on the next line, because the lookup
        // needs viewModelFactory.
        AppComponentHolder.getComponent().inject(this)
        // Scoped to this fragment, so a re-created view gets the same view model instance and its
        // current state.
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(FindStoreViewModel::class.java)
        // Starts with the search content visible and the detail panel hidden; handleViewState
        // applies the same pair whenever a state has no selected store.
        clMainContent.show()
        clStoreDetail.hide()
        setupViews()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The fragment itself is the lifecycle owner, so the registration outlives the view;
        // onDestroyView removes it so handleViewState does not touch synthetic view references
        // after the view is gone.
        viewModel.getState().observe(this, viewStateObserver)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewModel.getState().removeObserver(viewStateObserver)
    }

    /**
     * Passed to OrderMethodPickerDialog when the state offers a delivery agent. Choosing
     * collection stays in the app, while choosing the agent hands off to another app.
     */
    private val orderMethodListener: OrderMethodPickerDialog.OrderMethodListener = object : OrderMethodPickerDialog.OrderMethodListener{
        override fun onCollectionChosen() {
            userDetailsCache.setOrderType(OrderType.COLLECTION)
            // The order type is set to collection first, then the store held in
            // viewModel.selectedSdi is selected with clearBasket false.
            viewModel.selectStore(resources.getString(R.string.progress_selecting_store, resources.getString(businessProfile.storeLabelRes(false))), viewModel.selectedSdi, false)
        }

        override fun onDeliveryAgentChosen() {
            val storeInfo = viewModel.selectedSdi
            val i = Intent(Intent.ACTION_VIEW)
            // Opens the store's delivery redirect URL with whatever app handles ACTION_VIEW. If
            // the store, the redirect or its URL is null, the fixed fallback address is used.
            i.data = Uri.parse(storeInfo?.store?.deliveryRedirect?.url ?: "https://www.ordering.example/")
            activity?.startActivity(i)
        }
    }

    /******** Setup Views *********/

    private fun setupViews() {
        tvIntroText.text = resources.getString(R.string.startup_find_nearest, resources.getString(businessProfile.storeLabelRes(false)))
        // resForCountry picks one of the UK, CA or US hint resources.
        etPostcode.hint = resources.getString(
                businessProfile.resForCountry(R.string.startup_enter_postcode_UK, R.string.startup_enter_postcode_CA,
                        R.string.startup_enter_postcode_US))
        cbSearch.text = "SEARCH"
        val activity = activity!!
        EditTextHelper(activity).setUp(etPostcode)

        // Pressing Done on the keyboard runs the same search as the Search button. Returning false
        // leaves the event unconsumed, so the system still performs its default Done handling.
        etPostcode.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                viewModel.searchPostcode(etPostcode.text.toString(), false)
            }

            return@setOnEditorActionListener false
        }

        // Applying all caps filter will always display all caps in postcode edit text
        etPostcode.filters = arrayOf<InputFilter>(InputFilter.AllCaps())

        cbSearch.setOnClickListener {
            viewModel.searchPostcode(etPostcode.text.toString(), false)
        }

        // Location search; results and failures reach the view model through the callback built in
        // useCurrentLocation.
        tvUseCurrentLocation.setOnClickListener {
            useCurrentLocation()
        }

        // The picker result comes back through onStorePickerResult, which sets the order type and
        // shows the details directly, without waiting for a view state.
        tvViewOtherStores.setOnClickListener {
            val fragment = StorePickerFragment()
            fragment.prepare()
            fragment.show(this::onStorePickerResult, activity!!.supportFragmentManager)
        }


        cbContinue.setOnClickListener {
            // Navigation does not happen here; MainActivity is started only when a later state
            // sets proceedToStoreScreen.
            viewModel.onContinue()
        }

    }

    /******** Dialogs and Error Displays *********/

    private fun toggleLoadingDialog() {
        // If the current dialog is showing it is cancelled; otherwise a new email capture dialog
        // is created and stored in the field.
        if (dialog != null && dialog!!.isShowing) {
            dialog?.cancel()
        } else {
            dialog = EmailCaptureDialogs.show(context, businessProfile.comingSoonInfo()) { email ->
                val storeOrdered = etPostcode.text.toString()
                viewModel.submitEmail(email, storeOrdered)
            }
        }
    }


    private fun showErrorDialog(errorMessage: String?) {

        // Inflated with a null parent because the dialog supplies its own container.
        val dialogView = LayoutInflater.from(activity).inflate(R.layout.coming_soon_error_content,  null) as LinearLayout
        val tvContent = dialogView.findViewById<TextView>(R.id.tvContent)
        // With a null message, the default text from the layout stays in place.
        if (errorMessage != null) tvContent.text = errorMessage

        val dialog = DialogHelper.builder(context)

        // The boolean passed to MaterialDialog's customView wraps the view in a scroll view, so
        // long messages can scroll.
        dialog.customView(dialogView, true)
                .positiveText(R.string.ok)
                .onPositive({ dialog1, _ ->  dialog1.cancel() })
        dialog.show()
    }


    /**
     * Single-button dialog whose title, content and button label come from the state object; the
     * button only dismisses.
     */
    private fun showStyledDialog(i: DialogWithAppStyle) {
        DialogHelper.builder(activity)
                .title(i.title)
                .positiveText(i.positiveButton)
                .content(i.content)
                .onPositive({ dialog1, _ ->  dialog1.dismiss()} )
                .show()
    }

    /**
     * The positive button dismisses and keeps the basket; only the negative button clears it
     * through the view model.
     */
    private fun showInfoDialog(i: IncompatibleBasketAndLocation) {
        DialogHelper.builder(activity)
                .title(i.title)
                .positiveText(i.positiveButton)
                .onPositive({ dialog1, _ ->  dialog1.dismiss()} )
                .content(i.content)
                .negativeText(i.negativeButton)
                .onNegative( { dialog1, _ ->
                    // Dismiss dialog then clear basket
                    dialog1.dismiss()
                    viewModel.clearBasket()
                })
                .show()
    }


    /******** Logic / Model Updates *********/

    fun appendLine(builder: StringBuilder?, line: String?) {
        // Joins lines with the HTML <br> tag so the result can go to Html.fromHtml. There is no
        // separator before the first line: appending "A" to an empty builder gives "A", then
        // appending "B" gives "A<br>B". A null builder or a null line changes nothing.
        if (builder == null || line == null) return
        else {
            if (builder.isNotEmpty()) builder.append("<br>")
            builder.append(line)
        }
    }

    private val viewStateObserver: Observer<F1ChooseStoreFragmentViewState> = Observer {
        // The !! throws if the LiveData ever holds null.
        handleViewState(it!!)
    }

    /**
     * Every block below is independent and runs in the order written, so one state can trigger
     * several effects. Several blocks call back into the view model (onSelectedStoreChanged,
     * searchPostcode, selectBestStore, selectStore, refreshStores).
     */
    private fun handleViewState(viewState: F1ChooseStoreFragmentViewState) {
        pdLoading.toggleVisibility(viewState.loading)

        if (viewState.searchedPostCodeShort) {
            // The title and body resources are chosen per country and passed to the activity's
            // error dialog; the callback ignores dismissal.
            val title = businessProfile.resForCountry(
                R.string.startup_postcode_too_short_UK,
                R.string.startup_postcode_too_short_CA,
                R.string.startup_postcode_too_short_US
            )
            val content = businessProfile.resForCountry(
                R.string.startup_postcode_too_short_body_UK,
                R.string.startup_postcode_too_short_body_CA,
                R.string.startup_postcode_too_short_body_US
            )
            (activity as WhitelabelActivity).createErrorDialog(title, content) {
                // no-op
            }
        }

        if (viewState.showErrorToast != null) Toast.makeText(context, viewState.showErrorToast, Toast.LENGTH_LONG).show()

        // Both flags call the same toggle, so the effect depends on whether the dialog is showing
        // at that moment, not on which flag is set.
        if (viewState.showComingSoonDialog) toggleLoadingDialog()

        if (viewState.hideComingSoonDialog) toggleLoadingDialog()

        // The pair holds the title and content for the activity's error dialog.
        if (viewState.showInfoDialog != null) {
            (activity as WhitelabelActivity).createErrorDialog(
                viewState.showInfoDialog.first,
                viewState.showInfoDialog.second
            ) {
                // no-op
            }
        }

        if (viewState.showComingSoonError != null) showErrorDialog(viewState.showComingSoonError)

        if (viewState.displayStoreDetails) clStoreDetail.hide()

        if (viewState.hideKeyboard) {
            // If the view is already gone, this return leaves the whole method, so none of the
            // later fields of this state are handled.
            val v = view ?: return
            val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // A flags value of 0 hides the keyboard without extra conditions.
            imm.hideSoftInputFromWindow(v.windowToken, 0)
        }

        viewState.dialogWithAppStyle?.let { showStyledDialog(it) }

        viewState.incompatibleBasketAndLocation?.let { showInfoDialog(it) }

        if (viewState.userChangedSelectedStore != null) {
            // Formats the message resource with its argument resource resolved to a string, then
            // hands the finished text back to the view model.
            val resMsg = resources.getString(viewState.userChangedSelectedStore.messageRes, resources.getString(viewState.userChangedSelectedStore.messageArg))
            viewModel.onSelectedStoreChanged(resMsg)
        }

        // A non-null selected store shows the detail panel; otherwise the screen falls back to the
        // search content.
        if (viewState.selectedSdi != null) updateStoreDetails(viewState.selectedSdi) else {
            clMainContent.show()
            clStoreDetail.hide()
        }

        // Opens the same picker as the "view other stores" link.
        if (viewState.onViewOtherStores) {
            val fragment = StorePickerFragment()
            fragment.prepare()
            fragment.show(this::onStorePickerResult, activity!!.supportFragmentManager)
        }

        // Both progress requests pass a pair of values to progressStack.show; the removal below
        // hides an entry by the single value given.
        if (viewState.progressStackAddResWithTag != null) progressStack.show(
            viewState.progressStackAddResWithTag.first,
            viewState.progressStackAddResWithTag.second
        )

        if (viewState.progressStackAdd != null) progressStack.show(
            viewState.progressStackAdd.first,
            viewState.progressStackAdd.second
        )

        if (viewState.progressStackRemove != null) progressStack.hide(viewState.progressStackRemove)

        if (viewState.setPostCodeInputText != null) {
            // Only spaces are trimmed, at both ends; tabs and newlines stay.
            etPostcode.setText(viewState.setPostCodeInputText.trim(' '))
        }

        // Reads the input after the block above has run, so when a state sets the text and asks
        // for a search together, the search uses the new text.
        if (viewState.startSearchForPostcode) {
            viewModel.searchPostcode(etPostcode.text.toString(), false)
        }

        // The best store is selected with the current postcode text and the state's delivery flag.
        if (viewState.onBestStoreSelected != null) {
            viewModel.selectBestStore(
                etPostcode.text.toString(),
                viewState.onBestStoreSelected.bestStore,
                viewState.onBestStoreSelected.byDelivery)
        }


        if (viewState.deliveryByAgentAvailable != null) {
            // The dialog fragment is shown with its class simple name as the fragment manager tag.
            val dialogFragment = OrderMethodPickerDialog.newInstance(viewState.deliveryByAgentAvailable.collectionOption, viewState.deliveryByAgentAvailable.deliveryOption, orderMethodListener)
            dialogFragment.show(activity!!.supportFragmentManager, OrderMethodPickerDialog::class.java.simpleName)
        }

        if (viewState.showInfoDialogWithTwoButtons != null) {
            // The content is a pair of a format resource and its argument. The third and fourth
            // values are string resources used as button labels.
            val title = viewState.showInfoDialogWithTwoButtons.titleRes
            val content = viewState.showInfoDialogWithTwoButtons.content
            val yesCallback = viewState.showInfoDialogWithTwoButtons.positiveRes
            val noCallback = viewState.showInfoDialogWithTwoButtons.negativeRes

            DialogHelper.showTwoButtonDialog(activity,
                    resources.getString(title),
                    resources.getString(content.first, content.second),
                    resources.getString(yesCallback),
                    resources.getString(noCallback),
                    object : MaterialDialog.ButtonCallback() {
                        // Only the positive button reaches the view model; the negative button has
                        // no handler here.
                        override fun onPositive(materialDialog: MaterialDialog?) {
                            super.onPositive(materialDialog)
                            viewModel.onDialogConfirmed()
                        }
                    }
            )
        }

        if (viewState.proceedToStoreScreen) {
            // Stores are refreshed before leaving. NEW_TASK together with CLEAR_TASK replaces the
            // whole task with MainActivity, so Back does not return to this screen.
            viewModel.refreshStores()
            val activity = activity!!
            val intent = Intent(activity,  MainActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            startActivity(intent)
        }

        if (viewState.selectStore != null) {
            val selectedStore = viewState.selectStore.store
            val clearBasket = viewState.selectStore.clearBasket
            // Same progress text as the collection choice in orderMethodListener, built from the
            // singular store label.
            val progressMessage = resources.getString(R.string.progress_selecting_store,  resources.getString(businessProfile.storeLabelRes(false)))
            viewModel.selectStore(progressMessage, selectedStore, clearBasket)
        }

        if (viewState.showErrorMessage != null) (activity as WhitelabelActivity).createErrorDialog(
            viewState.showErrorMessage.first,
            viewState.showErrorMessage.second
        ) {
            // no-op
        }

        // Offers to switch to collection after a delivery search found nothing.
        if (viewState.searchForCollectionInsteadDialog != null) {

            val title = resources.getString(viewState.searchForCollectionInsteadDialog.first)
            val content = resources.getString(viewState.searchForCollectionInsteadDialog.second)
            val positionButton = resources.getString(R.string.flow_one_no_store_to_deliver_dialog_body_delivery_positive_btn)
            val negativeButton = resources.getString(R.string.flow_one_no_store_to_deliver_dialog_body_delivery_negative_btn)

            DialogHelper.showTwoButtonDialog(activity, title, content, positionButton, negativeButton,
                    object : MaterialDialog.ButtonCallback() {
                        override fun onPositive(materialDialog: MaterialDialog?) {
                            super.onPositive(materialDialog)
                            //User changes order type to collection
                            userDetailsCache.setOrderType(OrderType.COLLECTION)
                            if (etPostcode.text.toString().isNotEmpty()){
                                viewModel.searchPostcode(etPostcode.text.toString(), false)
                            } else {
                                useCurrentLocation()
                            }
                        }
                    }
            )
        }
    }

    fun refreshStores(){
        // Public pass-through that lets the host ask the view model to reload stores.
        viewModel.refreshStores()
    }

    fun showMainContent() {
        // Acts only while the detail panel is visible: it hides the panel and fades the main
        // content from 0.1 to full opacity over 450 ms.
        if (clStoreDetail.isDisplayed()) {
            clStoreDetail.hide()
            clMainContent.alpha = 0.1f
            clMainContent.show()
            clMainContent.animate()
                .alpha(1f)
                .setDuration(450)
                .setInterpolator(LinearInterpolator())
                .start()
        }
    }

    /**
     * Each successful fix goes to searchByLocation, and every failure kind goes to
     * onLocationError.
     */
    fun useCurrentLocation() {
        val callback = object : GpsLocatorListener {
            override fun onLocationReceived(location: Location) {
                viewModel.searchByLocation(location)
            }
            override fun onGpsDisabled() {
                viewModel.onLocationError()
            }
            override fun onLocationUnavailable() {
                viewModel.onLocationError()
            }
            override fun onPermissionDenied() {
                viewModel.onLocationError()
            }
        }
        // Constructing GpsLocator is the only call made here, and the instance is not kept.
        // All three failure paths report to the view model the same way.
        GpsLocator(activity as WhitelabelActivity, callback)
        // Logged right after the locator is created, before any location or failure has arrived.
        viewModel.logEvent("search_stores_using_location")
    }

    // On Store Selected
    fun onStorePickerResult(selectedSdi: StoreDeliveryInformation, byDelivery: Boolean) {
        // byDelivery true maps to DELIVERY; anything else maps to COLLECTION.
        val orderType = if (byDelivery) OrderType.DELIVERY else OrderType.COLLECTION
        userDetailsCache.setOrderType(orderType)
        // Must run after the order type is set, because updateStoreDetails reads it when placing
        // the fee and availability texts.
        updateStoreDetails(selectedSdi)
    }


    /**
     * With a store, delivery puts the formatted fee plus " Delivery" in the cost view and the
     * availability lines in the third line, while collection puts the availability in the cost
     * view and clears the third line. With no store, the name view shows the no-open message, and
     * Continue is visible only when showStoreLogo is false.
     */
    fun updateStoreDetails(store: StoreDeliveryInformation) {

        val builder = StringBuilder()
        val continueVisibility: Int
        if (store.store != null){
            // buildAvailabilityText also updates views as a side effect (logo, distance, the
            // other-stores link), so those views change on this call too.
            appendLine(builder, buildAvailabilityText(store).toString())
            tvStoreName.text = store.store.name

            if (userDetailsCache.getOrderType() == OrderType.DELIVERY) {
                val priceTxt = PriceFormatter.formatPrice(store.deliveryFee, false, store.store) + " Delivery"
                tvDeliveryCost.text = priceTxt
                tvThirdLine.text = Html.fromHtml(builder.toString())
            } else {
                tvThirdLine.text = ""
                tvDeliveryCost.text = Html.fromHtml(builder.toString())
            }
            continueVisibility = View.VISIBLE
        } else {
            tvPickedStoreIntro.setText(R.string.startup_availability_nothing_available_sorry)
            val noOpenMsg = businessProfile.noOpenMessage()
            // The profile's own no-open message wins; otherwise the default text is formatted with
            // the plural store label.
            if (noOpenMsg != null) appendLine(builder, noOpenMsg)
            else appendLine(builder, resources.getString(R.string.startup_availability_no_open, resources.getString(businessProfile.storeLabelPluralRes(false, true))))
            continueVisibility = if (!businessProfile.showStoreLogo) View.VISIBLE else View.GONE
            tvStoreName.text = Html.fromHtml(builder.toString())
        }
        val isCollection = userDetailsCache.getOrderType() == OrderType.COLLECTION
        // Set only when a store exists, so the null-store path keeps the "sorry" intro set above.
        if (store.store != null) tvPickedStoreIntro.text = if (isCollection) "COLLECTION FROM" else "DELIVERING FROM"
        // Fades the panel from 0 to 1 over 555 ms. The main content is hidden when the animation
        // starts; both onAnimationStart overloads do this, so it happens whichever one the
        // platform calls.
        clStoreDetail.alpha = 0f
        clStoreDetail.show()
        clStoreDetail.animate()
                .alpha(1f)
                .setDuration(555)
                .setInterpolator(LinearInterpolator())
                .setListener(object : Animator.AnimatorListener {
                    override fun onAnimationRepeat(p0: Animator?) {
                    }

                    override fun onAnimationEnd(p0: Animator?) {
                    }

                    override fun onAnimationEnd(animation: Animator?, isReverse: Boolean) {
                    }

                    override fun onAnimationStart(animation: Animator?, isReverse: Boolean) {
                        clMainContent.hide()
                    }

                    override fun onAnimationCancel(p0: Animator?) {
                    }
                    override fun onAnimationStart(p0: Animator?) {
                        clMainContent.hide()
                    }
                }).start()

        // Closes the panel without animation. The listener is replaced on every call, which is
        // harmless because it does not depend on the store.
        ivCross.setOnClickListener {
            clMainContent.show()
            clStoreDetail.hide()
        }

        // The distance is hidden when the profile hides distances, when it is null, or when it is
        // empty; it is shown only when it is a non-empty string.
        val distance = store.formattedDistance()
        if (businessProfile.hideDistance || distance == null) {
            tvLogoDistance.hide()
        } else {
            if (distance.isNotEmpty()) {
                tvLogoDistance.show()
                tvLogoDistance.text = distance
            } else {
                tvLogoDistance.hide()
            }
        }

        // Continue gets the visibility decided above: visible when there is a store, and depending
        // on showStoreLogo when there is not.
        cbContinue.visibility = continueVisibility
        cbContinue.text = "CONTINUE"
    }

    /**
     * Returns the availability lines as a <br>-joined builder and also updates the logo, distance
     * and other-stores views. In placeholder mode it returns an empty builder before touching any
     * view.
     */
    fun buildAvailabilityText(store: StoreDeliveryInformation): StringBuilder {
        val builder = StringBuilder()

        // The earliest times for both order types are computed up front, before any branch, and
        // passed to closingStatusRes near the end.
        val earliestDeliveryDate = store.earliestTime(true, businessProfile.timeModel)
        val earliestCollectionDate = store.earliestTime(false, businessProfile.timeModel)

        // Outside the SUBSCRIPTION time model both slot flags are false, so the slot lines below
        // can only appear under that model.
        val earliestDeliverySlot = if (businessProfile.timeModel == OrderTimeModel.SUBSCRIPTION) store.store.hasSlotAvailable(true) else false
        val earliestCollectSlot = if (businessProfile.timeModel == OrderTimeModel.SUBSCRIPTION) store.store.hasSlotAvailable(false) else false

        // Placeholder
        if (businessProfile.placeholderMode) {
            return StringBuilder()
        }
        else if (businessProfile.showStoreLogo) {

            ivStoreLogo.show()
            // Loads the store's logo URL when it is non-empty; otherwise it loads the app style
            // image indexed by the storeLogoPlaceholderID integer resource.
            if (store.store.logoUrl != null && store.store.logoUrl.isNotEmpty()) {
                picasso.load(store.store.logoUrl)
                    .into(ivStoreLogo)
            } else {
                picasso.load(appStyle.images[resources.getInteger(R.integer.storeLogoPlaceholderID)])
                    .into(ivStoreLogo)
            }

            val distance = store.formattedDistance()

            if (businessProfile.hideDistance || distance == null) {
                tvLogoDistance.hide()
            } else {
                if (distance.isNotEmpty()) {
                    tvLogoDistance.show()
                    tvLogoDistance.text = distance
                } else {
                    tvLogoDistance.hide()
                }
            }

            val deliveryAgent = store.store.deliveryRedirect?.name
            // Only the first matching delivery line is added, in this order: agent name, the
            // store's delivery message, subscription slot, time slot, earliest delivery time, next
            // opening time.
            if (deliveryAgent != null && deliveryAgent.isNotEmpty()) {
                appendLine(builder, resources.getString(R.string.startup_availability_delivery_agent, deliveryAgent))
            } else if (!store.store.deliveryMessage.isNullOrEmpty()) {
                appendLine(builder, store.store.deliveryMessage)
            }
            // Delivery time slots enabled
            else if (businessProfile.timeModel == OrderTimeModel.SUBSCRIPTION && earliestDeliverySlot) {
                appendLine(builder, resources.getString(R.string.startup_availability_delivery, store.store.slotDescription(resources, true)))
            } else if (store.store.timeSlotsEnabled) {
                if (store.deliverySlot != null) {

                    // Expects two times separated by " - ", each parsed by Joda's DateTime
                    // constructor; without the separator the split yields one element and
                    // result[1] throws.
                    val result = store.deliverySlot.split(" - ")
                    val startTime = DateTime(result[0])
                    val endTime = DateTime(result[1])
                    val formatted = AppUtils.plainFormatter.print(startTime) + " - " + AppUtils.plainFormatter.print(endTime)
                    appendLine(builder, resources.getString(R.string.startup_availability_earliest_delivery, formatted))
                } else {
                    if (store.offersDelivery) {
                        appendLine(builder, resources.getString(R.string.startup_availability_no_delivery_slots_available))
                    }
                }
            }
            // Delivery minimal timing data
            else if (earliestDeliveryDate != null) {
                // The earliest time is rounded with an interval of 5 before formatting with the
                // profile's time model and date format.
                val roundedTime = AppUtils.roundToInterval(earliestDeliveryDate, 5)
                val formattedTime = AppUtils.formatDeliveryDate(activity, roundedTime, businessProfile.timeModel, businessProfile.dateFormat)
                appendLine(builder, resources.getString(R.string.startup_availability_earliest_delivery, formattedTime))
            } else {
                if (store.offersDelivery && store.nextOpenTime != null && store.nextOpenTime.isNotEmpty()) {
                    appendLine(builder, resources.getString(R.string.startup_availability_next_open_for_delivery, store.nextOpenTime))
                }
            }
            // Collection available
            if (businessProfile.timeModel == OrderTimeModel.SUBSCRIPTION && earliestCollectSlot) {
                appendLine(builder, resources.getString(R.string.startup_availability_collection, store.store.slotDescription(resources, false)))
            } else {
                if (!store.store.timeSlotsEnabled) {
                    if (earliestCollectionDate != null) {
                        val roundedDate = AppUtils.roundToInterval(earliestCollectionDate, 5)
                        val formattedDate = AppUtils.formatDeliveryDate(activity, roundedDate, businessProfile.timeModel, businessProfile.dateFormat)
                        appendLine(builder, resources.getString(R.string.startup_availability_earliest_collection, formattedDate))
                    }
                } else {

                    if (store.collectionSlot != null) {

                        val result = store.collectionSlot.split(" - ")
                        val startTime = DateTime(result[0])
                        val formatted = AppUtils.plainFormatter.print(startTime)
                        appendLine(builder, resources.getString(R.string.startup_availability_earliest_collection, formatted))
                    } else {
                        appendLine(builder, resources.getString(R.string.startup_availability_no_collection_slots_available))
                    }

                }
            }
        }
        else {

            // Without the logo, the text opens with a type-name line built from the singular store
            // label and the store name.
            val typeName = resources.getString(R.string.startup_availability_type_name,
                resources.getString(businessProfile.storeLabelRes(true)), store.store.name)
            if (typeName != null && typeName.isNotEmpty()) appendLine(builder, typeName)

            // The unit suffix is " miles" only when distanceUnit equals "mile"; any other value,
            // null included, gives " km".
            if (!businessProfile.hideDistance) appendLine(builder, resources.getString(R.string.startup_availability_distance, store.distance()) + (if (store.distanceUnit == "mile") " miles" else " km"))

            // Unlike the logo path, the delivery message here only replaces the earliest-time
            // line, so slot lines take precedence over it.
            if (store.store.deliveryRedirect?.name == null) {

                // Delivery time slots enabled
                if (businessProfile.timeModel == OrderTimeModel.SUBSCRIPTION && earliestDeliverySlot) {
                    appendLine(builder, resources.getString(R.string.startup_availability_delivery, store.store.slotDescription(resources, true)))
                } else if (store.store.timeSlotsEnabled) {
                    if (store.deliverySlot != null) {

                        val result = store.deliverySlot.split(" - ")
                        val startTime = DateTime(result[0])
                        val endTime = DateTime(result[1])
                        val formatted = AppUtils.plainFormatter.print(startTime) + " - " + AppUtils.plainFormatter.print(endTime)
                        appendLine(builder, resources.getString(R.string.startup_availability_earliest_delivery, formatted))
                    } else {
                        if (store.offersDelivery) {
                            appendLine(builder, resources.getString(R.string.startup_availability_no_delivery_slots_available))
                        }
                    }
                }
                // Delivery minimal timing data
                else if (earliestDeliveryDate != null) {
                    if (store.store.deliveryMessage.isNullOrEmpty()) {
                        val roundedTime = AppUtils.roundToInterval(earliestDeliveryDate, 5)
                        val formattedTime = AppUtils.formatDeliveryDate(activity, roundedTime, businessProfile.timeModel, businessProfile.dateFormat)
                        appendLine(builder, resources.getString(R.string.startup_availability_earliest_delivery, formattedTime))
                    } else {
                        appendLine(builder, store.store.deliveryMessage)
                    }
                } else {
                    if (store.offersDelivery && store.nextOpenTime != null &&  store.nextOpenTime.isNotEmpty()) {
                        appendLine(builder, resources.getString(R.string.startup_availability_next_open_for_delivery, store.nextOpenTime))
                    }
                }
            } else {
                // Reached only when the redirect's name is non-null, so the agent line always has
                // a name.
                val deliveryAgent = store.store.deliveryRedirect.name
                appendLine(builder, resources.getString(R.string.startup_availability_delivery_agent, deliveryAgent))
            }

            // Collection available
            if (businessProfile.timeModel == OrderTimeModel.SUBSCRIPTION && earliestCollectSlot) {
                appendLine(builder, resources.getString(R.string.startup_availability_collection, store.store.slotDescription(resources, false)))
            } else {
                if (!store.store.timeSlotsEnabled) {
                    if (earliestCollectionDate != null) {
                        val roundedDate = AppUtils.roundToInterval(earliestCollectionDate, 5)
                        val formattedDate = AppUtils.formatDeliveryDate(activity, roundedDate, businessProfile.timeModel, businessProfile.dateFormat)
                        appendLine(builder, resources.getString(R.string.startup_availability_earliest_collection, formattedDate))
                    }
                } else {
                    if (store.collectionSlot != null) {

                        // Only the slot start is shown for collection; the end is parsed but not
                        // printed.
                        val result = store.collectionSlot.split(" - ")
                        val startTime = DateTime(result[0])
                        DateTime(result[1])
                        val formatted = AppUtils.plainFormatter.print(startTime)
                        appendLine(builder, resources.getString(R.string.startup_availability_earliest_collection, formatted))
                    } else {
                        appendLine(builder, resources.getString(R.string.startup_availability_no_collection_slots_available))
                    }
                }
            }
        }

        resources.getString(viewModel.closingStatusRes(store, earliestDeliveryDate, earliestCollectionDate))

        // The link appears only when the view model reports other stores; otherwise it is hidden
        // and its text cleared.
        if (viewModel.hasOtherStores()) {
            tvViewOtherStores.show()

            val msg = resources.getString(businessProfile.storeLabelPluralRes(true, false))
            // Wrapping profiles get a newline between the two parts of the link text unless the
            // screen is wide, where a space keeps it on one line; profiles that do not wrap always
            // get a space.
            val lineBreakOrNOt = if (businessProfile.wrapsViewOtherStores()) {
                if (constants.isWideScreen()) " " else "\n"
            } else {
                " "
            }
            tvViewOtherStores.text = resources.getString(R.string.flow_one_view_other_bars, lineBreakOrNOt, msg)

        } else {
            tvViewOtherStores.hide()
            tvViewOtherStores.text = ""
        }

        return builder
    }
}

/*
 * Runs the start screen: a pager whose first page picks an order type and whose second picks a
 * store, with a background image, business logo, branding text, privacy link and a login/logout
 * button. When the activity reports startup complete, F1HostFragmentViewModel is started and its
 * LiveData state drives applyUiState, which can bind business details, register an FCM token, show
 * the intro carousel, build the pager or offer a network retry. Otherwise onViewCreated builds the
 * pager and binds details directly. Injection happens before the view model is fetched, and the
 * state observer is attached in onActivityCreated and detached in onDestroyView. The activity's
 * back handler is replaced so back steps the pager one page or finishes the activity.
 */
package com.garrevio.whitelabel.activities.f1startactivity.fragments.hostfragment

import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.PorterDuff
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager.widget.ViewPager

import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.garrevio.whitelabel.AppConfig2
import com.garrevio.whitelabel.activities.f1startactivity.F1StartActivity
import com.garrevio.whitelabel.activities.f1startactivity.fragments.ordertype.OrderTypeFragment
import com.garrevio.whitelabel.activities.f1startactivity.fragments.FragmentTabsAdapter
import com.garrevio.whitelabel.activities.f1startactivity.fragments.findstore.ChooseStoreFragment
import com.garrevio.whitelabel.progress.ProgressHandler
import com.garrevio.whitelabel.di.AppComponentHolder
import com.garrevio.whitelabel.fcm.FcmPermissions
import com.garrevio.whitelabel.fragments.introductioncarousel.CarouselDialog
import com.garrevio.whitelabel.fragments.pastorders.LoginForAccountFragment
import com.garrevio.whitelabel.helpers.hide
import com.garrevio.whitelabel.helpers.setVisible
import com.garrevio.whitelabel.helpers.show
import com.garrevio.whitelabel.logic.usecases.user.UCUserLogout
import com.garrevio.whitelabel.models.appstyle.AppStyle
import com.garrevio.whitelabel.models.location.UserSession
import com.garrevio.whitelabel.models.store.BusinessProfile
import com.garrevio.whitelabel.views.CustomViewPager
import com.garrevio.whitelabel.views.DialogUtils
import com.garrevio.whitelabel.views.StyledButton
import com.garrevio.whitelabel.views.TextViewStyled
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso

import dagger.Lazy
import io.reactivex.disposables.CompositeDisposable

import java.util.concurrent.Callable

import javax.inject.Inject

import kotlin.system.exitProcess

import rx.Single
import rx.Subscription
import rx.functions.Action0

import uk.co.hungrrr.foodappe.R

/**
 * Host fragment; its injected fields are usable only after the inject call in onViewCreated.
 */
class F1HostFragment : Fragment() {
    @Inject
    lateinit var styleConstantsLazy: Lazy<AppConfig2>
    @Inject
    lateinit var picassoLazy: Lazy<Picasso>
    @Inject
    lateinit var appStyleLazy: Lazy<AppStyle>
    @Inject
    lateinit var userDetailsCache: UserSession
    @Inject
    lateinit var businessProfile: BusinessProfile
    @Inject
    lateinit var ucUserLogout: UCUserLogout
    @Inject
    lateinit var progressStack: ProgressHandler
    @Inject
    lateinit var picasso: Picasso
    @Inject
    lateinit var appStyle: AppStyle

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Assigned in onViewCreated; onActivityCreated and every state callback read it, so that
     * assignment must come first.
     */
    private lateinit var viewModel: F1HostFragmentViewModel

    private var loginButton: StyledButton? = null
    /**
     * Kept only so a login-state change can close the login sheet opened by onLoginClicked.
     */
    private var loginForAccountFragment: LoginForAccountFragment? = null
    /**
     * Held so setupLoginButton and onDestroyView can end the previous subscription.
     */
    private var loginStateSubscription: Subscription? = null

    /**
     * Created per view in onCreateView and cleared in onStop.
     */
    private lateinit var compositeDisposable: CompositeDisposable

    private val layoutRes = R.layout.f1_host_fragment
    /**
     * Page 0 of the pager, created once per fragment instance and reused whenever setupViewPager
     * runs again.
     */
    private val introFragment = OrderTypeFragment()
    /**
     * Added to the adapter as page 1 only after an order type is chosen; it also refreshes when
     * the user steps back and shows its main content on a background tap.
     */
    private val welcomeFragment = ChooseStoreFragment()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) : View {
        compositeDisposable = CompositeDisposable()
        return inflater.inflate(layoutRes, container, false)
    }

    override fun onStop() {
        compositeDisposable.clear()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Injection must precede the factory lookup below, which needs viewModelFactory.
        AppComponentHolder.getComponent().inject(this)
        requireView().findViewById<ProgressBar>(R.id.pbLoading)
                .indeterminateDrawable.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN)

        viewModel = ViewModelProviders.of(this, viewModelFactory).get(F1HostFragmentViewModel::class.java)

        // Posting defers the decode until after layout, so loadBusinessBackground reads the root's
        // real size instead of 0 by 0.
        view.post { loadBusinessBackground() }
        if ((activity as F1StartActivity).isStartupComplete()) {
            viewModel.start()
        } else {
            // Without completed startup, no view state arrives to trigger pager setup or branding,
            // so both run here and the spinner is hidden.
            setupViewPager()
            bindBusinessDetails()
            requireView().findViewById<ProgressBar>(R.id.pbLoading).hide()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Registered with the fragment as lifecycle owner; each emitted state goes through
        // applyUiState.
        viewModel.getViewStateLiveData().observe(this, stateObserver)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The view state is reset before the observer is removed, so a new view starts from a
        // fresh state rather than replaying the old one.
        viewModel.resetViewState()
        viewModel.getViewStateLiveData().removeObserver(stateObserver)
        loginStateSubscription?.unsubscribe()
    }

    fun setupViewPager() {
        val adapter = FragmentTabsAdapter(childFragmentManager)

        // Choosing an order type appends the store page and animates to index 1.
        introFragment.setOnChosen {
            adapter.addFragments(welcomeFragment)
            requireView().findViewById<CustomViewPager>(R.id.viewPager).setCurrentItem(1, true)
        }
        adapter.addFragments(introFragment)

        requireView().findViewById<CustomViewPager>(R.id.viewPager).show()
        requireView().findViewById<CustomViewPager>(R.id.viewPager).setAdapter(adapter)
        requireView().findViewById<CustomViewPager>(R.id.viewPager).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) { }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) { }

            // Index 0 hides the back control; any later page fades it in from alpha 0 to 1 over
            // 450 ms.
            override fun onPageSelected(position: Int) {
                if (position != 0) {
                    requireView().findViewById<ConstraintLayout>(R.id.clGoBackHolder).setAlpha(0f)
                    requireView().findViewById<ConstraintLayout>(R.id.clGoBackHolder).show()

                    requireView().findViewById<ConstraintLayout>(R.id.clGoBackHolder).animate()
                            .alpha(1f)
                            .setInterpolator(android.view.animation.LinearInterpolator())
                            .setDuration(450)
                            .start()
                } else {
                    requireView().findViewById<ConstraintLayout>(R.id.clGoBackHolder).hide()
                }
            }
        })

        requireView().findViewById<ConstraintLayout>(R.id.clGoBackHolder).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // Stores are refreshed before stepping back, so returning to the store page later
                // shows current data.
                welcomeFragment.refreshStores()
                requireView().findViewById<CustomViewPager>(R.id.viewPager)
                        .setCurrentItem(requireView().findViewById<CustomViewPager>(R.id.viewPager)
                                .getCurrentItem() - 1, true)
            }
        })

        requireView().findViewById<TextViewStyled>(R.id.tvPrivacyPolicyLink).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                val browserIntent = Intent(Intent.ACTION_VIEW,
                        Uri.parse(businessProfile.privacyPolicyLink))
                startActivity(browserIntent)
            }
        })

        viewModel.setSessionReady(true)

        val act = activity as F1StartActivity
        // Replaces the activity's back behaviour: on page 1 it refreshes stores and moves to page
        // 0; on page 0 it finishes the activity.
        act.setOnBackPressed {
            if (act.findViewById<CustomViewPager>(R.id.viewPager).getCurrentItem() > 0) {
                welcomeFragment.refreshStores()
                act.findViewById<CustomViewPager>(R.id.viewPager)
                        .setCurrentItem(act.findViewById<CustomViewPager>(R.id.viewPager)
                                .getCurrentItem() - 1, true)
            } else {
                act.finish()
            }
        }
    }

    private fun setupLoginButton() {
        // Inflated with no parent so the button can be attached to the placeholder below.
        loginButton = LayoutInflater.from(context).inflate(R.layout.f1_login_button, null, false)
                .findViewById(R.id.btnLogin)

        // Create login button dynamically
        val placeHolder: FrameLayout = requireView().findViewById(R.id.placeHolder)
        // The placeholder sits in the layout, so it is emptied on every call and the freshly
        // inflated button replaces any earlier one.
        if (placeHolder.parent != null) {
            placeHolder.removeAllViews()
        }

        if (placeHolder.childCount == 0) {
            placeHolder.addView(loginButton)
        }

        // Update the login button text
        loginStateSubscription?.unsubscribe()
        // Each login or logout closes an open login sheet and re-labels the button; errors are
        // ignored, and the older subscription is ended first so repeated calls keep only one.
        loginStateSubscription = userDetailsCache.loginStateChanges()
            .subscribe(
                { loginForAccountFragment?.onBackPressed(); updateLoginButtonText() },
                { }
            )

        loginButton?.setOnClickListener(::onLoginClicked)
        // Sets the label once immediately, since the subscription above reacts only to changes.
        updateLoginButtonText()
    }

    /**
     * Shows the log-out text when a user is logged in and the log-in text otherwise.
     */
    private fun updateLoginButtonText() {
        val loggedIn = userDetailsCache.isLoggedIn()
        loginButton?.setText(if (loggedIn) resources.getString(R.string.start_screen_log_out) else resources.getString(R.string.start_screen_log_in))
    }

    private fun onLoginClicked(view: View) {
        // Check if we're logged in
        if (!userDetailsCache.isLoggedIn()) {
            // Show the account fragment
            loginForAccountFragment = LoginForAccountFragment.newInstance(-1)
            // Opened in the activity's fragment manager rather than the child manager, so it sits
            // above the whole start screen.
            loginForAccountFragment?.showIn(activity!!.supportFragmentManager)
        } else {
            // One key ties together the progress show and both hide calls, so only this logout's
            // indicator is removed.
            val logoutKey = "logoutStart"

            // Logout
            progressStack.show(R.string.progress_logout, logoutKey)

            // Both the first callback and the Action0 hide the indicator, so it is cleared on
            // whichever of them runs.
            ucUserLogout.run(null)
                    .subscribe(
                            { progressStack.hide(logoutKey) },
                            true,
                            Action0 { progressStack.hide(logoutKey) }
                    )
        }
    }

    private fun loadBusinessBackground() {
        // Returns quietly if the fragment is detached or the view is gone by the time the posted
        // call runs.
        val res = activity?.resources ?: return

        val root = view ?: return
        val imageView: ImageView = root.findViewById(R.id.ivBusinessBackground)
        // The image view is gone until the bitmap is set, so the laid-out root gives the size.
        val reqWidth = root.width
        val reqHeight = root.height

        Single.fromCallable(Callable {
            // Decode bounds
            val options = BitmapFactory.Options()
            // With inJustDecodeBounds set, the first decode only fills outWidth and outHeight and
            // allocates no pixels.
            options.inJustDecodeBounds = true

            BitmapFactory.decodeResource(res, R.drawable.business_background, options)

            val width = options.outWidth
            val height = options.outHeight
            // A sample size of 2, for example, would decode a 2000 by 1000 image as 1000 by 500,
            // which keeps memory near the root's size.
            options.inSampleSize = viewModel.calculateInSampleSize(reqWidth, reqHeight, width, height)
            options.inJustDecodeBounds = false

            // Both decodes run on the computation scheduler, and the bitmap is shown on the main
            // thread; a failure leaves the image view hidden.
            BitmapFactory.decodeResource(res, R.drawable.business_background, options)
        }).subscribeOn(rx.schedulers.Schedulers.computation())
        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
        .subscribe({ imageView.show(); imageView.setImageBitmap(it) }, { })
    }

    private fun bindBusinessDetails() {
        // The config value indexes the AppStyle logos list to pick the logo URL Picasso loads.
        val logoIndex = styleConstantsLazy.get().logoIndex()
        val logo: ImageView = requireView().findViewById(R.id.ivBusinessLogo)
        // The logo starts transparent and fades to full opacity over 650 ms once loading succeeds;
        // on error it stays transparent.
        logo.setAlpha(0f)
        picassoLazy.get().load(appStyleLazy.get().logos.get(logoIndex)).into(logo, object : Callback {
            override fun onSuccess() {
                requireView().findViewById<ImageView>(R.id.ivBusinessLogo).animate()
                        .alpha(1f)
                        .setInterpolator(LinearInterpolator())
                        .setDuration(650)
                        .start()
            }

            override fun onError() {

            }
        })

        requireView().findViewById<TextViewStyled>(R.id.tvBranding).show()
        requireView().findViewById<TextViewStyled>(R.id.tvPrivacyPolicyLink).show()

        // Label and name are joined directly, with no separator added.
        requireView().findViewById<TextViewStyled>(R.id.tvBranding).text = businessProfile.brandingLabel + businessProfile.brandingName
        requireView().findViewById<TextViewStyled>(R.id.tvPrivacyPolicyLink).show()

        // Tapping the background hides the soft keyboard using the tapped view's window token,
        // then asks the store page to show its main content.
        requireView().findViewById<ImageView>(R.id.ivBusinessBackground).setOnClickListener {
            val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(it.windowToken, 0)
            welcomeFragment.showMainContent()
        }


        // The login button is rebuilt every time details are bound, which the placeholder reset in
        // setupLoginButton allows.
        setupLoginButton()
    }

    private fun showIntroductionDialog() {
        // Does nothing unless the activity reports startup complete.
        if (!(activity as F1StartActivity).isStartupComplete())
            return

        val dialog = CarouselDialog.newInstance(object : CarouselDialog.DismissListener {
            override fun onDismiss() {
                // The pager is built only after the carousel closes, and then a dialog that cannot
                // be cancelled or dismissed by an outside tap records the user's choice through
                // setIntroSlidesShown.
                setupViewPager()

                DialogUtils.newBaseDialog(activity)
                        .cancelable(false)
                        .canceledOnTouchOutside(false)
                        .title(R.string.start_introduction_dialog_show_again_title)
                        .content(R.string.start_introduction_dialog_show_again_content)
                        .positiveText(R.string.start_introduction_dialog_show_again_yes)
                        .negativeText(R.string.start_introduction_dialog_show_again_no)
                        .onPositive(object : MaterialDialog.SingleButtonCallback {
                            override fun onClick(dialog: MaterialDialog, action: DialogAction) {
                                viewModel.setIntroSlidesShown(true)
                                dialog.dismiss()
                            }
                        })
                        .onNegative(object : MaterialDialog.SingleButtonCallback {
                            override fun onClick(dialog: MaterialDialog, action: DialogAction) {
                                viewModel.setIntroSlidesShown(false)
                                dialog.dismiss()
                            }
                        })
                        .show()
            }
        })

        dialog.show(activity!!.supportFragmentManager, "welcomeSlides")
    }


    /**
     * Unwraps the state with !!, so a null emission throws instead of being skipped.
     */
    private val stateObserver = Observer<F1HostFragmentViewState> { viewState -> applyUiState(viewState!!) }

    private fun applyUiState(viewState: F1HostFragmentViewState) {
        // The spinner follows isLoading before the error check, so it still updates for states
        // that carry an error.
        requireView().findViewById<ProgressBar>(R.id.pbLoading).setVisible(viewState.isLoading())

        // A state with an error message skips every step below, including the network-failure
        // dialog.
        viewState.errorMessage?.let { return }

        if (viewState.isLoadBusinessBackground()) {
            bindBusinessDetails()
        }

        // The FCM token is registered only when the state requests a check and Play Services are
        // present.
        if (viewState.isCheckIfPlayServicesArePresent() && FcmPermissions.checkPlayServices(activity)) {
            viewModel.registerFcmToken()
        }

        if (viewState.isShowWelcomeSlides()) {
            showIntroductionDialog()
        }

        // Hides the spinner explicitly before building the pager, in case the same state also
        // reports loading.
        if (viewState.isInitView()) {
            requireView().findViewById<ProgressBar>(R.id.pbLoading).setVisible(false)
            setupViewPager()
        }

        // Checked last, so the other flags in the same state are applied before the retry dialog
        // appears.
        if (viewState.isFetchingVersionUrlFailed()) {
            showNetworkErrorDialog()
            return
        }
    }

    private fun showNetworkErrorDialog() {
        // Uses context!!, so this throws if the fragment is not attached when a failed state
        // arrives.
        MaterialDialog.Builder(context!!).title(R.string.error_network_title)
                .content(R.string.error_network_startup)
                .positiveText(R.string.retry)
                .negativeText(R.string.exit)
                .onPositive(object : MaterialDialog.SingleButtonCallback {
                    override fun onClick(dialog: MaterialDialog, action: DialogAction) {
                        dialog.dismiss()

                        // Retry dismisses the dialog and fetches the version URL again; a new
                        // failure shows the dialog again through applyUiState.
                        viewModel.fetchVersionUrl()
                    }
                })
                .onNegative(MaterialDialog.SingleButtonCallback { _, _ -> exitProcess(0) })
                .show()
    }
}

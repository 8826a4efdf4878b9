/*
 * Runs the host screen's startup sequence and reports each stage to the view through a LiveData of
 * F1HostFragmentViewState. When no session is ready, start posts a loading state and chains a
 * version URL fetch, an app style check and a business profile check. It then hands over to
 * runStartupSteps, which runs one pending step per pass and is re-entered from each asynchronous
 * callback. Progress lives in private booleans and in shared AppFlags fields, so finished steps
 * are skipped on later passes. After the play-services state is posted, the chain resumes only
 * when registerFcmToken is called.
 */
package com.garrevio.whitelabel.activities.f1startactivity.fragments.hostfragment

import android.content.SharedPreferences
import android.util.Log

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.iid.FirebaseInstanceId
import com.garrevio.whitelabel.AnalyticsLogger
import com.garrevio.whitelabel.activities.AppFlags
import com.garrevio.whitelabel.logic.usecases.UCGalleryGet
import com.garrevio.whitelabel.logic.usecases.UCGetBusinessProfile
import com.garrevio.whitelabel.logic.usecases.UCGetVersionUrl
import com.garrevio.whitelabel.logic.usecases.UCRestoreSession
import com.garrevio.whitelabel.logic.usecases.appstyle.UCAppStyleCheckUpdate
import com.garrevio.whitelabel.logic.usecases.items.UCItemGetCategories
import com.garrevio.whitelabel.logic.usecases.user.UCUserRegisterFCM
import com.garrevio.whitelabel.models.store.BusinessProfile

import java.util.concurrent.Callable

import rx.Single

/**
 * Most dependencies are dagger.Lazy, so each use case is built on its first get() call, which
 * happens only when its step is reached.
 */
class F1HostFragmentViewModel(
        private val businessProfileLazy: dagger.Lazy<BusinessProfile>,
        private val ucGetBusinessProfile: UCGetBusinessProfile,
        private val ucAppStyleCheckUpdateLazy: dagger.Lazy<UCAppStyleCheckUpdate>,
        private val ucRestoreSessionLazy: dagger.Lazy<UCRestoreSession>,
        private val ucItemGetCategoriesLazy: dagger.Lazy<UCItemGetCategories>,
        private val ucGalleryGetLazy: dagger.Lazy<UCGalleryGet>,
        private val ucUserRegisterFCM: dagger.Lazy<UCUserRegisterFCM>,
        private val ucGetVersionUrlLazy: dagger.Lazy<UCGetVersionUrl>,
        private val analytics: AnalyticsLogger,
        private val defaultSharedPreferences: SharedPreferences
) : ViewModel() {

    /**
     * Read in start and continueStartup, so setSessionReady must be called before start for it to
     * skip the fetch chain.
     */
    private var sessionReady = false
    /**
     * Ensures the play-services state is posted at most once per ViewModel, even if the FCM token
     * never gets fetched.
     */
    private var playServicesChecked = false
    private var categoriesLoaded = false
    private var businessBackgroundLoaded = false
    private val introSlidesKey = "TAG_SHOW_INTRODUCTION_SLIDES"
    private var pendingKey = ""

    /**
     * Each posted state replaces the previous one whole, so any flag a state leaves out reads
     * false; for example, the failure state also clears loading.
     */
    private val viewStateLiveData = MutableLiveData<F1HostFragmentViewState>()

    fun setSessionReady(ready: Boolean) {
        this.sessionReady = ready
    }

    /**
     * postValue lets this run from any thread; with sessionReady true, no fetch or startup step
     * runs at all.
     */
    fun start() {
        trackAppOpened()

        if (sessionReady) {
            viewStateLiveData.postValue(F1HostFragmentViewState(
                    initView = true,
                    loadBusinessBackground = true
            ))
        } else {
            viewStateLiveData.postValue(F1HostFragmentViewState(loading = true))
            fetchVersionUrl()
        }
    }

    private fun trackAppOpened() {
        // The key is absent on the first launch and defaults to true, so only that launch reports
        // first_run before the key is stored as false.
        val isFirstRun = defaultSharedPreferences.getBoolean("isFirstRun", true)
        val source = if (isFirstRun) "first_run" else "user_returned"

        if (isFirstRun) {
            defaultSharedPreferences.edit().putBoolean("isFirstRun", false).apply()
        }

        analytics.logEvent("app_action", "app_opened", source, null)
        analytics.logScreen("Find nearest store")
    }

    fun fetchVersionUrl() {
        // fromCallable defers the Lazy get() to the io scheduler, so the use case is created off
        // the main thread.
        rx.Single.fromCallable(Callable { ucGetVersionUrlLazy.get() })
                .subscribeOn(rx.schedulers.Schedulers.io())
                .flatMap(rx.functions.Func1<UCGetVersionUrl, Single<Void>> {
                    it.fetch(null)
                })
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(rx.functions.Action1<Void> {
                    checkAppStyleUpdate()
                }, rx.functions.Action1<Throwable> {
                    // The chain stops here; fetchVersionUrl is public, so it can be run again.
                    viewStateLiveData.postValue(F1HostFragmentViewState(fetchingVersionUrlFailed = true))
                })
    }

    private fun checkAppStyleUpdate() {
        ucAppStyleCheckUpdateLazy.get().run(null).subscribe(rx.functions.Action1<Boolean?> { success ->
            if (success!!) {
                checkBusinessProfile()
            }
        }, true, rx.functions.Action0 { })
    }

    private fun checkBusinessProfile() {
        ucGetBusinessProfile.run(null).subscribe(rx.functions.Action1<Boolean?> { success ->
            if (success!!) {
                val hasIntroductionSlides = businessProfileLazy.get().hasIntroductionSlides
                val showIntroSlides = defaultSharedPreferences.getBoolean(introSlidesKey, true)
                // Example: the profile has slides and the key was never written, so the result is
                // true; after setIntroSlidesShown(false), later starts give false.
                val showWelcomeSlides = hasIntroductionSlides && showIntroSlides

                viewStateLiveData.postValue(F1HostFragmentViewState(
                        initView = true,
                        showWelcomeSlides = showWelcomeSlides,
                        loadBusinessBackground = true
                ))
                // Runs after initView is posted, so the view is set up before the remaining steps
                // start.
                continueStartup()
            }
        }, true, rx.functions.Action0 { })
    }

    private fun continueStartup() {
        // Steps run only when no session was ready at start and both
        // AppFlags.businessProfileLoaded and AppFlags.appStyleLoaded are set.
        if (!sessionReady && AppFlags.businessProfileLoaded && AppFlags.appStyleLoaded) {
            runStartupSteps()
        }
    }

    // Runs the first startup step that is still pending; asynchronous steps call back in here when done.
    private fun runStartupSteps() {
        // Read once per pass; the background branch calls get() again.
        val businessProfile = businessProfileLazy.get()

        // If the server refuses the session, a second call with false runs; either way
        // AppFlags.sessionRestored is set before the next pass.
        if (!AppFlags.sessionRestored) {
            ucRestoreSessionLazy.get().run(true).subscribe(rx.functions.Action1<Boolean?>({
                // A null result throws here instead of taking the clear-session path.
                if (it!!) {
                    AppFlags.sessionRestored = true
                    runStartupSteps()
                } else {
                    timber.log.Timber.w("server does not want to give us session, force clearing")
                    ucRestoreSessionLazy.get().run(false).subscribe(rx.functions.Action1<Boolean?> {
                        AppFlags.sessionRestored = true
                        runStartupSteps()
                    }, false, rx.functions.Action0 { })
                }
            }), false, rx.functions.Action0 { })
        } else if (!AppFlags.fcmTokenFetched && !playServicesChecked) {
            // This branch does not call runStartupSteps again; registerFcmToken does so once the
            // token request completes.
            viewStateLiveData.postValue(F1HostFragmentViewState(checkIfPlayServicesArePresent = true))
            // Set after posting, so the next pass skips this branch even if the token fetch fails.
            playServicesChecked = true
        } else if (!categoriesLoaded && !businessProfile.useMenuGroups) {
            ucItemGetCategoriesLazy.get().run(UCItemGetCategories.createCategoryRequest(0)).subscribe(rx.functions.Action1<Boolean?>({
                // A false result leaves this unset and ends the pass here.
                categoriesLoaded = it!!
                if (categoriesLoaded) {
                    runStartupSteps()
                }
            }), false, rx.functions.Action0 {  })
        } else if (!businessBackgroundLoaded) {
            // The last step: neither branch calls runStartupSteps, and a false gallery result
            // leaves the flag unset until a later pass.
            if (businessProfileLazy.get().hasGallery) {
                ucGalleryGetLazy.get().run(null).subscribe(rx.functions.Action1<Boolean?> {
                    businessBackgroundLoaded = it!!
                }, false, rx.functions.Action0 { })
            } else {
                // With no gallery, the step counts as done at once.
                businessBackgroundLoaded = true
            }
        }
    }

    fun registerFcmToken() {
        val id = FirebaseInstanceId.getInstance()
        // The listener is added without an executor, so it runs on the main thread, where the
        // startup passes continue.
        id.instanceId.addOnCompleteListener(object : OnCompleteListener<com.google.firebase.iid.InstanceIdResult> {
            override fun onComplete(task: Task<com.google.firebase.iid.InstanceIdResult>) {
                // A failure leaves the flag false, but once playServicesChecked is set, the next
                // pass moves on to categories instead of posting the prompt again.
                AppFlags.fcmTokenFetched = task.isSuccessful

                if (!task.isSuccessful) {
                    timber.log.Timber.d("FCM registration failed, going forward, will retry later.")
                    Log.w("FCM", "getInstanceId failed", task.exception)
                    runStartupSteps()
                    return
                }

                // Registration happens only when the task carries a non-null token; otherwise the
                // next startup pass runs at once.
                if (task.result != null && task.result!!.token != null) {
                    val token = task.result!!.token
                    // The registration result is ignored, and the next pass runs either way.
                    ucUserRegisterFCM.get().run(token).subscribe(rx.functions.Action1<Boolean?> {
                        runStartupSteps()
                    }, false, rx.functions.Action0 { })
                } else {
                    runStartupSteps()
                }
            }
        })
    }

    fun setIntroSlidesShown(shown: Boolean) {
        // Writes the key checkBusinessProfile reads, so false hides the welcome slides on later
        // starts.
        defaultSharedPreferences.edit().putBoolean(introSlidesKey, shown).apply()
    }

    // Largest power of two that keeps both halved dimensions at or above the requested size.
    fun calculateInSampleSize(reqWidth: Int, reqHeight: Int, width: Int, height: Int): Int {
        timber.log.Timber.d("reqWidth=%s, reqHeight=%s, width=%s, height=%s", reqWidth, reqHeight, width, height)
        var inSampleSize = 1

        // Returns 1 when either requested size is zero or less, or when the image already fits in
        // both dimensions.
        if (reqWidth > 0 && reqHeight > 0 && (height > reqHeight || width > reqWidth)) {
            val halfHeight = height / 2
            val halfWidth = width / 2

            // Example: a 400x400 image with a 100x100 request gives halves of 200. The loop passes
            // at 200/1 and 200/2=100, then stops at 200/4=50, so the result is 4.
            while ((halfHeight / inSampleSize) >= reqHeight && (halfWidth / inSampleSize) >= reqWidth) {
                inSampleSize *= 2
                timber.log.Timber.d("inSampleSize=%s", inSampleSize)
            }
        }

        return inSampleSize
    }

    fun getViewStateLiveData() : LiveData<F1HostFragmentViewState> = viewStateLiveData

    fun resetViewState() {
        // Posts a state with every flag false and errorMessage null.
        viewStateLiveData.postValue(F1HostFragmentViewState())
    }

}

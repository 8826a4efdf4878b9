package com.garrevio.whitelabel.activities.f1startactivity.fragments.hostfragment

import android.content.SharedPreferences
import android.util.Log

import androidx.lifecycle.LiveData
import androidx.lifecycle.o
import androidx.lifecycle.t

import com.google.android.gms.tasks.c_2
import com.google.android.gms.tasks.g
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

class F1HostFragmentViewModel(
        private val businessProfileLazy: a.a_2<BusinessProfile>,
        private val ucGetBusinessProfile: UCGetBusinessProfile,
        private val ucAppStyleCheckUpdateLazy: a.a_2<UCAppStyleCheckUpdate>,
        private val ucRestoreSessionLazy: a.a_2<UCRestoreSession>,
        private val ucItemGetCategoriesLazy: a.a_2<UCItemGetCategories>,
        private val ucGalleryGetLazy: a.a_2<UCGalleryGet>,
        private val ucUserRegisterFCM: a.a_2<UCUserRegisterFCM>,
        private val ucGetVersionUrlLazy: a.a_2<UCGetVersionUrl>,
        private val analytics: AnalyticsLogger,
        private val defaultSharedPreferences: SharedPreferences
) : t() {

    /**
     * When true, start() skips the version fetch, and continueStartup() never runs the startup
     * steps.
     */
    private var sessionReady = false
    private var playServicesChecked = false
    private var categoriesLoaded = false
    private var businessBackgroundLoaded = false
    /**
     * A missing entry under this key reads as true, so slides show until false is stored.
     */
    private val introSlidesKey = "TAG_SHOW_INTRODUCTION_SLIDES"
    private var pendingKey = ""

    private val viewStateLiveData = o<F1HostFragmentViewState>()

    fun setSessionReady(ready: Boolean) {
        this.sessionReady = ready
    }

    /**
     * Logs the app-open event on every call, then shows the view at once or begins the version,
     * app-style and business-profile chain.
     */
    fun start() {
        trackAppOpened()

        if (sessionReady) {
            viewStateLiveData.a(F1HostFragmentViewState(
                    initView = true,
                    loadBusinessBackground = true
            ))
        } else {
            viewStateLiveData.a(F1HostFragmentViewState(loading = true))
            fetchVersionUrl()
        }
    }

    private fun trackAppOpened() {
        // A missing flag counts as a first run; it is stored as false at once, so later starts
        // report user_returned.
        val isFirstRun = defaultSharedPreferences.getBoolean("isFirstRun", true)
        val source = if (isFirstRun) "first_run" else "user_returned"

        if (isFirstRun) {
            defaultSharedPreferences.edit().putBoolean("isFirstRun", false).apply()
        }

        analytics.logEvent("app_action", "app_opened", source, null)
        analytics.logScreen("Find nearest store")
    }

    fun fetchVersionUrl() {
        rx.Single.a(Callable { ucGetVersionUrlLazy.get() })
                .b(rx.f.a_2.c())
                .a(rx.b.e_2<UCGetVersionUrl, Single<Void>> {
                    it.fetch(null)
                })
                .b(rx.a.b.a_2.a())
                .a(rx.b.b_2<Void> {
                    checkAppStyleUpdate()
                }, rx.b.b_2<Throwable> {
                    // Failure emits only this flag; this method is public so it can be called
                    // again.
                    viewStateLiveData.a(F1HostFragmentViewState(fetchingVersionUrlFailed = true))
                })
    }

    private fun checkAppStyleUpdate() {
        // Only a true result moves on; false ends the chain here with no state emitted.
        ucAppStyleCheckUpdateLazy.get().run(null).a(rx.b.b_2<Boolean?> { success ->
            if (success!!) {
                checkBusinessProfile()
            }
        }, true, rx.b.a_2 { })
    }

    private fun checkBusinessProfile() {
        ucGetBusinessProfile.run(null).a(rx.b.b_2<Boolean?> { success ->
            if (success!!) {
                val hasIntroductionSlides = businessProfileLazy.get().hasIntroductionSlides
                val showIntroSlides = defaultSharedPreferences.getBoolean(introSlidesKey, true)
                val showWelcomeSlides = hasIntroductionSlides && showIntroSlides

                viewStateLiveData.a(F1HostFragmentViewState(
                        initView = true,
                        showWelcomeSlides = showWelcomeSlides,
                        loadBusinessBackground = true
                ))
                continueStartup()
            }
        }, true, rx.b.a_2 { })
    }

    private fun continueStartup() {
        // Steps run only when no session was ready at start and both AppFlags.isReady and
        // AppFlags.isSyncing are set.
        if (!sessionReady && AppFlags.isReady && AppFlags.isSyncing) {
            runStartupSteps()
        }
    }

    // Runs the first startup step that is still pending; asynchronous steps call back in here when done.
    private fun runStartupSteps() {
        val businessProfile = businessProfileLazy.get()

        // If the server refuses the session, a second call with false runs; either way
        // AppFlags.isEnabled is set before the next pass.
        if (!AppFlags.isEnabled) {
            ucRestoreSessionLazy.get().run(true).a(rx.b.b_2<Boolean?>({
                if (it!!) {
                    AppFlags.isEnabled = true
                    runStartupSteps()
                } else {
                    e.a.a_2.b("server does not want to give us session, force clearing")
                    ucRestoreSessionLazy.get().run(false).a(rx.b.b_2<Boolean?> {
                        AppFlags.isEnabled = true
                        runStartupSteps()
                    }, false, rx.b.a_2 { })
                }
            }), false, rx.b.a_2 { })
        } else if (!AppFlags.isLocked && !playServicesChecked) {
            // This branch does not call runStartupSteps again; registerFcmToken does so after a
            // token is registered.
            viewStateLiveData.a(F1HostFragmentViewState(checkIfPlayServicesArePresent = true))
            playServicesChecked = true
        } else if (!categoriesLoaded && !businessProfile.useMenuGroups) {
            ucItemGetCategoriesLazy.get().run(UCItemGetCategories.createCategoryRequest(0)).a(rx.b.b_2<Boolean?>({
                // A false result leaves this unset, so the next pass requests categories again.
                categoriesLoaded = it!!
                runStartupSteps()
            }), false, rx.b.a_2 {  })
        } else if (!businessBackgroundLoaded) {
            if (businessProfileLazy.get().hasGallery) {
                ucGalleryGetLazy.get().run(null).a(rx.b.b_2<Boolean?> {
                    // Last step: the result is stored and no further pass runs.
                    businessBackgroundLoaded = it!!
                }, false, rx.b.a_2 { })
            } else {
                businessBackgroundLoaded = true
            }
        }
    }

    fun registerFcmToken() {
        val id = FirebaseInstanceId.a()
        id.d().a(object : c_2<com.google.firebase.iid.a_2> {
            override fun onComplete(task: g<com.google.firebase.iid.a_2>) {
                // True only after a successful token fetch; while set, runStartupSteps skips the
                // play-services branch.
                AppFlags.isLocked = task.b()

                if (!task.b()) {
                    e.a.a_2.a("FCM registration failed, going forward, will retry later.")
                    Log.w("FCM", "getInstanceId failed", task.e())
                    return
                }

                // Registration and the next startup pass happen only when the task carries a
                // non-null token.
                if (task.d() != null && task.d()!!.a() != null) {
                    val token = task.d()!!.a()
                    ucUserRegisterFCM.get().run(token).a(rx.b.b_2<Boolean?> {
                        runStartupSteps()
                    }, false, rx.b.a_2 { })
                }
            }
        })
    }

    /**
     * Storing false keeps welcome slides hidden on later starts.
     */
    fun setIntroSlidesShown(shown: Boolean) {
        defaultSharedPreferences.edit().putBoolean(introSlidesKey, shown).apply()
    }

    // Largest power of two that keeps both halved dimensions at or above the requested size.
    fun calculateInSampleSize(reqWidth: Int, reqHeight: Int, width: Int, height: Int): Int {
        e.a.a_2.a("reqWidth=%s, reqHeight=%s, width=%s, height=%s", reqWidth, reqHeight, width, height)
        var inSampleSize = 1

        // Zero or negative requested sizes, or an image no larger than requested, give 1. Example:
        // 4000x3000 to 1000x750 gives halves 2000x1500, which pass at 1 and 2 and fail at 4, so 4
        // is returned.
        if (reqWidth > 0 && reqHeight > 0 && (height > reqHeight || width > reqWidth)) {
            val halfHeight = height / 2
            val halfWidth = width / 2

            while ((halfHeight / inSampleSize) >= reqHeight && (halfWidth / inSampleSize) >= reqWidth) {
                inSampleSize *= 2
                e.a.a_2.a("inSampleSize=%s", inSampleSize)
            }
        }

        return inSampleSize
    }

    fun getViewStateLiveData() : LiveData<F1HostFragmentViewState> = viewStateLiveData

    fun resetViewState() {
        // Every flag goes back to false and the error message to null.
        viewStateLiveData.a(F1HostFragmentViewState())
    }

}

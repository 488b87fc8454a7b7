/*
 * Manages one app-open ad for the whole process: it loads the ad, keeps it for up to four hours
 * and shows it when the app returns to the foreground. Activity callbacks keep currentActivity set
 * to the activity that last started. The process lifecycle's onStart decides whether to show the
 * ad, based on that activity and AdsManager flags. loadAppOpenAd fills appOpenAd, and
 * showAppOpenAd displays it. After a dismissal, a failed show or a failed load, a delayed reload
 * is posted on the main thread. The isLoadingAd and isShowingAd flags stop overlapping loads and
 * shows.
 */
package com.jalrovia.notebook.notepad.Ads

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.appopen.AppOpenAd
import com.jalrovia.notebook.notepad.NoteActivity.SplashActivity

import java.util.Date

/**
 * Building an instance hooks it into both the application's activity callbacks and the process
 * lifecycle, so one instance per process is enough.
 */
class GAppOpen(adsApp: AdsApp) : Application.ActivityLifecycleCallbacks, DefaultLifecycleObserver {

    /**
     * This is null until a load succeeds, and it is reset to null after the ad is dismissed or
     * fails to show.
     */
    var appOpenAd: AppOpenAd? = null
    private var isLoadingAd = false
    private var isShowingAd = false
    private var loadTime: Long = 0
    /**
     * The activity that the ad is shown on. It is cleared when that activity is destroyed, so a
     * finished activity is not kept.
     */
    private var currentActivity: Activity? = null
    /**
     * The caller's listener from the latest showAppOpenAd call. The full-screen callbacks report
     * the outcome to it.
     */
    var appOpenResult: AppOpenResult? = null
        private set

    init {
        Log.e("GAppOpen2", ": init")
        adsApp.registerActivityLifecycleCallbacks(this)
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    /**
     * Runs when the app as a whole comes to the foreground. The ad is shown only when a non-splash
     * activity is current and AdsManager reports no native, app-open or interstitial ad loaded.
     */
    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        Log.e("GAppOpen2", "onStart: ")
        if ((currentActivity != null && currentActivity !is SplashActivity) &&
            !AdsManager.isNativeLoaded() && !AdsManager.isAppOpenLoaded() && !AdsManager.isInterstitialLoaded()
        ) {

            try {
                // Blocks the calling thread for 100 ms before trying to show the ad.
                Thread.sleep(100)
            } catch (e: InterruptedException) {
                Log.e("GAppOpen2", "onStart: ${e.message}")
            }

            showAppOpenAd(object : AppOpenResult {
                override fun onResult(isAppOpenAdShown: Boolean) {
                    Log.e("GAppOpen2", "isAppOpenAdShown: $isAppOpenAdShown")
                }
            })

        } else {
            // Clears the app-open and native flags, so that the next return to the foreground can
            // show the ad again.
            AdsManager.setAppOpenLoaded(false)
            AdsManager.setNativeLoaded(false)
            Log.e("GAppOpen2", "onStart: return")
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        Log.e("GAppOpen2", "onStop: ")
    }

    /**
     * An ad counts only if it exists and is younger than four hours.
     */
    fun isAdAvailable(): Boolean {
        return appOpenAd != null && isAdFresh()
    }

    fun loadAppOpenAd(context: Context, adId: String) {
        Log.e("GAppOpen2", "loadAppOpenAd: ")

        // A load is skipped while one is already in flight, while a fresh ad is held, or when
        // AdsManager.isPurchased() is true.
        if (isLoadingAd || isAdAvailable() || AdsManager.isPurchased()) {
            Log.e(
                "GAppOpen2", "loadAppOpenAd isLoadingAd: $isLoadingAd isAdAvailable: ${isAdAvailable()}")
            return
        }

        if (adId.isEmpty()) {
            return
        }

        // The flag is set before the asynchronous load starts. Every callback path resets it, so
        // later calls are not blocked forever.
        isLoadingAd = true
        Log.e("GAppOpen2", "loadAppOpenAd isLoadingAd: true")
        val request = AdManagerAdRequest.Builder().build()
        // The response is read once per load. Every reload below uses googleAppOpenResume from it,
        // even when this load was started with a different ID.
        val response = AdsManager.loadAdsResponse()
        AppOpenAd.load(context, adId, request, object : AppOpenAd.AppOpenAdLoadCallback() {
            override fun onAdLoaded(ad: AppOpenAd) {
                Log.e("GAppOpen2", "onAdLoaded: ")
                appOpenAd = ad
                isLoadingAd = false
                // The load time is recorded when the ad arrives, and isAdFresh measures the ad's
                // age from it.
                loadTime = Date().time
                appOpenAd?.setFullScreenContentCallback(object : FullScreenContentCallback() {
                    override fun onAdFailedToShowFullScreenContent(error: AdError) {
                        super.onAdFailedToShowFullScreenContent(error)
                        Log.e("GAppOpen2", "onAdFailedToShowFullScreenContent: ")
                        // Tells the caller that nothing was shown, and drops the ad so that
                        // isAdAvailable turns false.
                        appOpenResult?.onResult(false)
                        appOpenAd = null
                        isShowingAd = false
                        // Load a new one
                        val handler = Handler(Looper.getMainLooper())
                        // The reload waits 10,000 ms.
                        handler.postDelayed({
                            loadAppOpenAd(context, response.googleAppOpenResume)
                        }, 10000) // 10 sec
                    }

                    override fun onAdShowedFullScreenContent() {
                        super.onAdShowedFullScreenContent()
                        Log.e("GAppOpen2", "onAdShowedFullScreenContent: ")
                    }

                    override fun onAdDismissedFullScreenContent() {
                        super.onAdDismissedFullScreenContent()
                        Log.e("GAppOpen2", "onAdDismissedFullScreenContent: ")
                        // A dismissal counts as shown. The used ad is dropped, because each
                        // app-open ad is shown at most once.
                        appOpenResult?.onResult(true)
                        appOpenAd = null
                        isShowingAd = false
                        // Preload the next one
                        val handler = Handler(Looper.getMainLooper())
                        handler.postDelayed({
                            loadAppOpenAd(context, response.googleAppOpenResume)
                        }, 10000) // 10 sec
                    }
                })
            }

            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                super.onAdFailedToLoad(loadAdError)
                Log.e("GAppOpen2", "onAdFailedToLoad: ${loadAdError.message}")
                // isLoadingAd is reset here, so the retry posted below passes the guard in
                // loadAppOpenAd. Retries after a failed load wait 60,000 ms, which is longer than
                // the 10-second delay after a show.
                isLoadingAd = false
                val handler = Handler(Looper.getMainLooper())
                handler.postDelayed({
                    loadAppOpenAd(context, response.googleAppOpenResume)
                }, 60000) // 60 sec
            }
        })
    }

    /**
     * The listener is stored first, so both the early return and the later full-screen callbacks
     * report to this caller.
     */
    fun showAppOpenAd(appOpenResult: AppOpenResult) {
        Log.e("GAppOpen2", "showAppOpenAd: ")
        this.appOpenResult = appOpenResult
        if (isShowingAd || !isAdAvailable()) {
            Log.e("GAppOpen2", "The app open ad is already showing.")
            this.appOpenResult?.onResult(false)
            return
        }

        // Marking the ad as showing before calling show stops a second onStart from showing it
        // again.
        isShowingAd = true
        if (currentActivity != null) {
            currentActivity?.let {
                Log.e("GAppOpen2", "showAppOpenAd: ${it::class.java.simpleName}")
                appOpenAd?.show(it)
            }
        }
    }

    /**
     * The age is measured in milliseconds. The limit is 4 × 60 × 60 × 1000 = 14,400,000 ms. Before
     * any load, loadTime is 0, so the age equals the current epoch time and the ad counts as
     * stale.
     */
    fun isAdFresh(): Boolean {
        val ageOfAd = Date().time - loadTime
        val requiredAdRefreshTime: Long = 4 * 60 * 60 * 1000 // 4 hours

        // Check if the ad has been available for less than the required refresh time
        return ageOfAd < requiredAdRefreshTime
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {
        Log.e("GAppOpen2", "onActivityStarted: ${activity::class.java.simpleName}")
        // The activity that started last becomes the target for the next show.
        currentActivity = activity
    }

    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {
        // An identity check ensures that only the tracked activity clears the reference, and not
        // any other activity being destroyed.
        if (currentActivity === activity) currentActivity = null
    }

    /**
     * Reports true once the ad is dismissed, and false when it could not be shown.
     */
    interface AppOpenResult {
        fun onResult(isAppOpenAdShown: Boolean)
    }
}

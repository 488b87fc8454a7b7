/*
 * Gates ad requests behind one set of checks and keeps the ad configuration. Remote Config values
 * are fetched, turned into an AdsResponse, saved as JSON in private preferences, and read back on
 * each show or load call. A request is forwarded to GAds or the app-open holder only when ads are
 * enabled, the needed unit id (where checked) is non-empty, the network is validated and no
 * purchase flag is set. Otherwise the callback runs or the container is hidden or cleared.
 * initPreferences must run before any other call that touches preferences.
 */
package com.jalrovia.notebook.notepad.Ads

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.edit
import com.google.android.gms.tasks.Task
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.remoteConfigSettings
import com.google.gson.Gson

object AdsManager {
    /**
     * Set by initPreferences; any read or write before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var sharedPreferences: SharedPreferences
    @JvmField var adsClickLimit = 4
    private var appOpenLoaded = false
    @JvmField var nativeLoaded = false
    @JvmField var interstitialLoaded = false
    @JvmField var adCounter = 0

    fun initPreferences(context: Context) {
        sharedPreferences = context.getSharedPreferences("MySharedPref", Context.MODE_PRIVATE)
    }

    fun fetchRemoteConfig(context: Context, onAdAction: GAds.OnAdAction) {
        val remoteConfig = Firebase.remoteConfig
        // applyFetchSettings leaves the builder untouched, so the library's default fetch settings
        // apply.
        remoteConfig.setConfigSettingsAsync(remoteConfigSettings { applyFetchSettings(this) })
        Log.e("AdsManager2", "fetchData start: ")

        // The listener runs asynchronously once fetching and activation finish.
        remoteConfig.fetchAndActivate().addOnCompleteListener { task ->
            onFetchComplete(remoteConfig, onAdAction, task)
        }
    }

    private fun applyFetchSettings(builder: FirebaseRemoteConfigSettings.Builder) {
    }

    private fun onFetchComplete(remoteConfig: FirebaseRemoteConfig, onAdAction: GAds.OnAdAction, task: Task<*>) {
        // On failure nothing is saved and onAdAction is not called, so the previously stored
        // response stays in use.
        if (!task.isSuccessful) return

        val allValues = remoteConfig.all

        for ((key, value) in allValues) {
            println("Key: $key, Value: ${value.asString()}")
            Log.e("AdsManager2", "fetchData:33   Key: $key, Value: ${value.asString()}")
        }

        // The limit is updated in memory and the whole response is persisted, so later
        // loadAdsResponse calls see the new values.
        val adsResponse = AdsResponse.fromRemoteConfig(remoteConfig)
        adsClickLimit = adsResponse.adsClick
        saveAdsResponse(adsResponse)
        Log.e("AdsManager2", "fetchData:11    $adsResponse")
        Log.e("AdsManager2", "fetchData:2 2     $adsClickLimit")
        onAdAction.onAction()
    }

    /**
     * Replaces the stored JSON under adsDataV1; the edit block applies asynchronously by default.
     */
    fun saveAdsResponse(adsResponse: AdsResponse) {
        sharedPreferences.edit {
            val gson = Gson()
            val jsonString: String = gson.toJson(adsResponse)
            putString("adsDataV1", jsonString)
        }
    }

    /**
     * Parses the stored JSON on every call, and the gates below call it once per condition. With
     * nothing saved yet it returns a default AdsResponse.
     */
    fun loadAdsResponse(): AdsResponse {
        val jsonString: String? = sharedPreferences.getString("adsDataV1", null)
        return if (jsonString != null) {
            val gson = Gson()
            gson.fromJson(jsonString, AdsResponse::class.java)
        } else {
            AdsResponse()
        }
    }

    /**
     * Every show and load gate below skips ads while this flag is true.
     */
    fun setPurchased(value: Boolean) {
        sharedPreferences.edit { putBoolean("purchase", value) }
    }

    fun isPurchased(): Boolean {
        return sharedPreferences.getBoolean("purchase", false)
    }

    // Show interstitial conditionally
    fun showInterstitial(activity: Activity, onAdAction: GAds.OnAdAction) {
        // && short-circuits, so the network query runs only when the config checks pass. The else
        // path calls onAction at once, so the caller's continuation still runs without an ad.
        if (loadAdsResponse().adsStatus && loadAdsResponse().googleInterstitial.length > 0 && isNetworkAvailable(activity) && !isPurchased()) {
            GAds.showInterstitial(activity, loadAdsResponse(), onAdAction)
        } else {
            onAdAction.onAction()
        }
    }

    // Show interstitial on click with fallback
    fun showInterstitialWithFallback(activity: Activity, onAdAction: GAds.OnAdAction) {
        // Same gate as showInterstitial; only the GAds entry point differs.
        if (loadAdsResponse().adsStatus && loadAdsResponse().googleInterstitial.length > 0 && isNetworkAvailable(activity) && !isPurchased()) {
            GAds.showInterstitialOnClick(activity, loadAdsResponse(), onAdAction)
        } else {
            onAdAction.onAction()
        }
    }

    // Show splash app open ad conditionally
    fun showSplashAppOpen(activity: Activity, showSpAppOpen: GAppOpen.AppOpenResult) {
        // There is no else branch, so when a check fails, or appOpen is null, showSpAppOpen gets
        // no callback from here.
        if (loadAdsResponse().adsStatus && isNetworkAvailable(activity) && !isPurchased()) {
            (activity.application as AdsApp).appOpen?.showAppOpenAd(showSpAppOpen)
        }
    }

    // Load app open ad conditionally
    fun showAppOpen(context: Context, adId: String) {
        if (loadAdsResponse().adsStatus && isNetworkAvailable(context) && !isPurchased()) {
            // Reaches the holder through AdsApp.instance rather than the context, so
            // AdsApp.onCreate must already have run.
            AdsApp.instance.appOpen?.loadAppOpenAd(context, adId)
        }
    }

    // Load interstitial ad conditionally
    fun loadInterstitial(context: Context) {
        Log.e("AdsManager2", "loadInterstitial: ")
        if (loadAdsResponse().adsStatus && loadAdsResponse().googleInterstitial.length > 0  && isNetworkAvailable(context) && !isPurchased()) {
            GAds.loadInterstitial(context, loadAdsResponse())
        }
    }


    // Show banner ad conditionally
    fun showBanner(context: Context, container: FrameLayout) {
        if (loadAdsResponse().adsStatus && loadAdsResponse().googleBanner.length > 0 && isNetworkAvailable(context) && !isPurchased()) {
            Log.e("AdsManager2", "showBanner something went wrong: ")

            GAds.loadAndShowBanner(context, loadAdsResponse(), container)
        } else {
            // Hides the container so an empty banner slot takes no space.
            container.visibility = View.GONE
        }
    }
    /**
     * Same gate as showBanner but keyed on googleLanguageBanner.
     */
    fun showLanguageBanner(context: Context, container: FrameLayout) {
        if (loadAdsResponse().adsStatus && loadAdsResponse().googleLanguageBanner.length > 0 && isNetworkAvailable(context) && !isPurchased()) {
            Log.e("AdsManager2", "showBanner something went wrong: ")

            GAds.loadAndShowLanguageBanner(context, loadAdsResponse(), container)
        } else {
            container.visibility = View.GONE
        }
    }

    // Show native ad conditionally
    fun showNativeAd(context: Context, container: FrameLayout, nativeType: NativeType, adId: String) {
        // Unlike the other gates, the unit id comes from the caller, not from the saved config.
        if (loadAdsResponse().adsStatus && adId.isNotEmpty() && isNetworkAvailable(context) && !isPurchased()) {
            GAds.showNative(context, container, nativeType, adId)
        } else {
            Log.e("AdsManager2", "showNative something went wrong: ")
            // Clears the container's children but leaves its visibility unchanged.
            container.removeAllViews()
        }
    }

    /**
     * Returns true only when an active network exists and the system has marked it validated; no
     * network or no capabilities gives false.
     */
    fun isNetworkAvailable(context: Context): Boolean {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = connectivityManager.activeNetwork
        if (network != null) {
            val networkCapabilities = connectivityManager.getNetworkCapabilities(network)
            if (networkCapabilities != null) {
                return networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
            }
        }
        return false
    }



    /**
     * Nothing in this object reads these flags when deciding whether to load or show an ad.
     */
    fun setAppOpenLoaded(adsLoad: Boolean) {
        appOpenLoaded = adsLoad
    }

    fun setInterstitialLoaded(adsLoad: Boolean) {
        interstitialLoaded = adsLoad
    }

    fun setNativeLoaded(adsLoad: Boolean) {
        nativeLoaded = adsLoad
    }

    fun isAppOpenLoaded(): Boolean = appOpenLoaded
    fun isInterstitialLoaded(): Boolean = interstitialLoaded
    fun isNativeLoaded(): Boolean = nativeLoaded


    /**
     * adCounter and the click limit live only in memory, so after a restart they start at 0 and 4
     * until the next successful fetch.
     */
    fun setAdCounter(adCount: Int) {
        adCounter = adCount
    }
    fun setAdsClickLimit(adsLimit: Int) {
        adsClickLimit = adsLimit
    }
    fun getAdCounter(): Int {
      return adCounter
    }
    fun getAdsClickLimit(): Int {
        return adsClickLimit
    }


}

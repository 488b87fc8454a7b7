package com.jalrovia.notebook.notepad.Ads.application

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.widget.Toast
import com.jalrovia.notebook.notepad.Ads.AdsManager
import com.jalrovia.notebook.notepad.R

object AdUtils {
    // Subscription product ids; each is kept under the two names the callers use.
    const val ThreeMonth = "three_months"
    const val SixMonth = "six_months"
    const val OneYear = "one_year"
    const val threeMonthsKey = ThreeMonth
    const val sixMonthsKey = SixMonth
    const val oneYearKey = OneYear

    @JvmStatic
    fun isOnline(context: Context): Boolean {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
        return capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    /**
     * Opens the url in the browser when online, else shows a toast. An empty url opens nothing.
     */
    @JvmStatic
    fun openUrlIfOnline(context: Context, url: String) {
        if (url.isEmpty()) return
        if (isOnline(context)) {
            // The return from the browser is an ad click, so GAppOpen shows no app open ad for it.
            AdsManager.setNativeLoaded(true)
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } else {
            Toast.makeText(context, context.getString(R.string.check_internet), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Opens the custom interstitial (a page at customInter) when ads are on and not purchased.
     */
    @JvmStatic
    fun openCustomInter(activity: Activity, customInter: String) {
        if (AdsManager.loadAdsResponse().adsStatus && !AdsManager.isPurchased()) {
            openUrlIfOnline(activity, customInter)
        }
    }
}

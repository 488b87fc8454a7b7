/*
 * A banner AdListener that sets AdsManager.nativeLoaded on a click and only logs load results.
 * Unlike the listeners inside GAds, it never adds or removes views.
 */
package com.jalrovia.notebook.notepad.Ads

import android.util.Log
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError

class HomeBannerAdListener() : AdListener() {
    override fun onAdClicked() {
        super.onAdClicked()
        AdsManager.nativeLoaded = true

    }

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        super.onAdFailedToLoad(loadAdError)
        Log.e("GAds2","Banner onAdFailedToLoad: " + loadAdError.message)

    }

    override fun onAdLoaded() {
        super.onAdLoaded()
        Log.e("GAds2","Banner onAdLoaded: ")

    }
}

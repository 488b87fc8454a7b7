/*
 * An interstitial load callback that shows the ad as soon as it loads and ties a dialog to the
 * ad's outcome. On load failure, dismissal or show failure, it dismisses the dialog and runs
 * GAds.adAction if one is set. When the ad shows, it sets AdsManager.interstitialLoaded, which is
 * cleared again when the ad ends. The ad is never stored in GAds.interstitialAd, so the cached-ad
 * paths there never see it. setLangInterstitialLoadCallback must be called first, because every
 * path reads the lateinit dialog or activity.
 */
package com.jalrovia.notebook.notepad.Ads

import android.app.Activity
import android.app.Dialog
import android.util.Log
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

class LangInterstitialLoadCallback : InterstitialAdLoadCallback() {
    private lateinit var activity: Activity
    private lateinit var dialog : Dialog

    fun setLangInterstitialLoadCallback(
        activity: Activity,
        dialog: Dialog
    ) {
        this.activity = activity
        this.dialog = dialog
    }

    override fun onAdFailedToLoad(error: LoadAdError) {
        super.onAdFailedToLoad(error)
        Log.e("GAds2","interstitial onAdFailedToLoad: " + error.message)
        dialog.dismiss()
        GAds.adAction?.onAction()
    }

    override fun onAdLoaded(interstitialAd: InterstitialAd) {
        super.onAdLoaded(interstitialAd)

        interstitialAd.fullScreenContentCallback  = object : FullScreenContentCallback() {
            override fun onAdClicked() {
                super.onAdClicked()
                AdsManager.nativeLoaded = true
            }

            override fun onAdDismissedFullScreenContent() {
                super.onAdDismissedFullScreenContent()
                Log.e("GAds2", "Interstitial onAdDismissedFullScreenContent: ")
                dialog.dismiss()
                GAds.adAction?.onAction()
                AdsManager.interstitialLoaded = false
            }

            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                super.onAdFailedToShowFullScreenContent(adError)
                Log.e("GAds2", "Interstitial onAdFailedToShowFullScreenContent: ")
                dialog.dismiss()
                GAds.adAction?.onAction()
                AdsManager.interstitialLoaded = false

            }

            override fun onAdShowedFullScreenContent() {
                super.onAdShowedFullScreenContent()
                AdsManager.interstitialLoaded = true
            }
        }
        // Shown directly from the load callback, using the activity passed to
        // setLangInterstitialLoadCallback.
        interstitialAd.show(activity)

    }
}

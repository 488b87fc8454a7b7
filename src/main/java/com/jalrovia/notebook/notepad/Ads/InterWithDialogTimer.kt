/*
 * Counts down five seconds in one-second ticks while a dialog shows, waiting for GAds to hold a
 * cached interstitial. From the second tick on, a cached ad is shown and the dialog closes a
 * second later. If no ad is cached and GAds.loading is false, the timer stops and closes the
 * dialog. setInterWithDialogTimer must run before start, because the callbacks read its lateinit
 * fields.
 */
package com.jalrovia.notebook.notepad.Ads

import android.app.Activity
import android.app.Dialog
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.jalrovia.notebook.notepad.Ads.GAds.OnAdAction

class InterWithDialogTimer protected constructor() :
    CountDownTimer(5_000, 1_000) {
    private lateinit var activity: Activity
    private var tickCount = 0
    private  lateinit var dialog: Dialog
    private var adAction: OnAdAction? = null

    fun setInterWithDialogTimer(
        activity: Activity,
        dialog: Dialog,
        onAdAction: OnAdAction?
    ) {
        this.activity = activity
        this.dialog = dialog
        this.adAction = onAdAction
    }

    override fun onFinish() {
        dialog.dismiss()
    }

    override fun onTick(millisUntilFinished: Long) {
        // Copied into GAds on every tick, so the full-screen callbacks attached in
        // loadInterstitial run this timer's action.
        GAds.adAction = adAction
        tickCount++
        if (tickCount >= 2) {
            if (GAds.interstitialAd != null) {
                cancel()
                GAds.interstitialAd?.show(activity)
                AdsManager.adsClickLimit = 0
                Log.e("GAds2", "dialog inter show: ")
                val handler = Handler(Looper.getMainLooper())
                // The dialog is dismissed one second after show is called, not immediately.
                handler.postDelayed({ dismissDialog(dialog) }, 1000)
            } else {
                // Give up once no interstitial is loading anymore.
                if (!GAds.loading) {
                    cancel()
                    dialog.dismiss()
                }
            }
        }
    }

    companion object {
        private fun dismissDialog(dialog: Dialog) {
            dialog.dismiss()
        }
    }
}

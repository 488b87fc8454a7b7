/*
 * Runs process-wide setup when the app starts. It first stores itself in the static instance2
 * field, then initializes PrefsUtil, Firebase and billing, and finally registers the reminder
 * notification channel. initBilling passes instance2 to AppPurchase, so that field must be set
 * before initBilling runs; the order of calls in onCreate ensures this.
 */
package com.jalrovia.notebook.notepad.Ads.application

import android.app.NotificationChannel
import android.app.NotificationManager
import android.os.Build
import android.util.Log
import androidx.multidex.MultiDex
import com.google.firebase.FirebaseApp
import com.jalrovia.notebook.notepad.Ads.AdsApp
import com.jalrovia.notebook.notepad.Billing.AppPurchase
import com.jalrovia.notebook.notepad.NoteAllClass.PrefsUtil

internal class MyApplication : AdsApp() {
    override fun onCreate() {
        super.onCreate()
        MultiDex.install(this)
        instance2 = this

        PrefsUtil.init(this)
        FirebaseApp.initializeApp(this)
        initBilling()
        createReminderChannel()

    }
    fun createReminderChannel()
    {
        // Notification channels exist only from API 26 (Android O), so on older versions nothing
        // is created.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Notifications posted to this channel must use the id "Notes Reminder". Creating a
            // channel again with an existing id updates it and does not add a second channel.
            val channel = NotificationChannel(
                "Notes Reminder",
                "Reminder",
                NotificationManager.IMPORTANCE_HIGH
            )
            channel.setDescription("Channel for reminders")
            getSystemService(NotificationManager::class.java).createNotificationChannel(channel)
        }
    }
    fun initBilling() {
        val list: MutableList<String> = ArrayList()
        list.add("AdUtils.ThreeMonth")
        Log.d("inBilling", "initBilling: "+ AdUtils.ThreeMonth)
        Log.d("inBilling", "initBilling: "+ AdUtils.SixMonth)
        Log.d("inBilling", "initBilling: "+ AdUtils.OneYear)
        val list2: MutableList<String> = ArrayList()
        list2.add(AdUtils.ThreeMonth)
        list2.add(AdUtils.SixMonth)
        list2.add(AdUtils.OneYear)

        AppPurchase.getInstance().initBilling(instance2, list, list2)
    }
    companion object {
        @JvmField
        var instance2: MyApplication? = null
    }
}

/*
 * Sets up the app's ad plumbing when the process starts. It stores itself as the static instance,
 * runs the call SDK setup on a worker thread, and prepares the preferences that AdsManager reads.
 */
package com.jalrovia.notebook.notepad.Ads

import android.app.Application
import android.util.Log
import com.calldorado.Calldorado

open class AdsApp : Application() {
    var appOpen: GAppOpen? = null



    override fun onCreate() {
        super.onCreate()

        instance = this



        Thread {
            initCalldorado(this)
        }.start()

        // This must come before any AdsManager preference access.
        AdsManager.initPreferences(this)

        appOpen = GAppOpen(this)

    }


    companion object {
        lateinit var instance: AdsApp

        private fun initCalldorado(context: AdsApp) {

            Calldorado.l(context)
            Calldorado.h(context.applicationContext, !Calldorado.d(context))
            Log.d("AdsApp", "onCreate: ${Calldorado.l(context)}")
        }
    }

}

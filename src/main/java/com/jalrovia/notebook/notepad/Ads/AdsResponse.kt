/*
 * Builds the app's ad settings from Firebase Remote Config. Each field matches the config key
 * noted beside it. fromRemoteConfig reads every key once and passes the values to the constructor
 * by name. The constructor defaults apply only when an instance is built without those arguments.
 */
package com.jalrovia.notebook.notepad.Ads

import androidx.annotation.Keep

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

@Keep
data class AdsResponse (
    val adsClick: Int = 6,                      // Ads_click_count

    val adsStatus: Boolean = true,             // App_Ads_Status

    val interPrSession: Int = 2,               // interPrSession

    val googleAppOpenResume: String = "",      // Note_Google_App_open

    val googleADLanguage: Boolean = true,     // AD_Language

    val googleAppOpenSplash: String = "",      // Note_Google_App_open_Splash

    val googleBanner: String = "",             // Note_Google_Banner

    val googleInterstitial: String = "",       // Note_Google_Interstitial

    val googleNative: String = "",             // Note_Google_Native

    val googleNativeSmall: String = "",        // Note_Google_Native_Small

    val googleLanguageNative: String = "",     // Note_Google_native_language

    val googleLanguageBanner: String = "",     // Note_Google_Language_Banner

    val googleLanguageInter: String = "",      // Note_Google_Interstitial_language

    val customInter: String = "",              // Note_Custom_Interstitial
) {
    /**
     * The factory is in the companion object, so callers can build an instance from a fetched
     * config without having one already.
     */
    companion object {

        /**
         * Each value comes from the config's current active values. Numeric keys are stored as
         * strings and parsed here, while boolean keys use getBoolean directly.
         */
        fun fromRemoteConfig(remoteConfig: FirebaseRemoteConfig): AdsResponse {

            // ===== BASIC =====
            val adsClick = remoteConfig.getString("Ads_click_count").toIntOrNull() ?: 6
            // getBoolean returns false when the key has no value. So a missing key turns ads off
            // here, even though the constructor default is true.
            val adsStatus = remoteConfig.getBoolean("App_Ads_Status")
            // Parsing falls back when the text is not a whole number. For example, "3" gives 3,
            // while "two" or blank text gives 2. Ads_click_count above falls back to 6 the same
            // way.
            val interPrSession = remoteConfig.getString("interPrSession").toIntOrNull() ?: 2

            // ===== LANGUAGE CONTROL =====
            val googleADLanguage = remoteConfig.getBoolean("AD_Language")

            // ===== APP OPEN =====
            val googleAppOpenResume = remoteConfig.getString("Note_Google_App_open")
            // Ad unit IDs are passed through as read. GAppOpen.loadAppOpenAd skips loading when it
            // is given an empty ID.
            val googleAppOpenSplash = remoteConfig.getString("Note_Google_App_open_Splash")

            // ===== BANNER =====
            val googleBanner = remoteConfig.getString("Note_Google_Banner")
            val googleLanguageBanner = remoteConfig.getString("Note_Google_Language_Banner")

            // ===== INTERSTITIAL =====
            val googleInterstitial = remoteConfig.getString("Note_Google_Interstitial")

            // ===== NATIVE =====
            val googleNative = remoteConfig.getString("Note_Google_Native")
            // The regular and small native units use separate keys, so each can be set on its own.
            val googleNativeSmall = remoteConfig.getString("Note_Google_Native_Small")
            val googleLanguageNative = remoteConfig.getString("Note_Google_native_language")

            // ===== LANGUAGE INTERSTITIAL =====
            val googleLanguageInter = remoteConfig.getString("Note_Google_Interstitial_language")

            // ===== CUSTOM =====
            val customInter = remoteConfig.getString("Note_Custom_Interstitial")

            // Named arguments tie each value to its field, so reordering the constructor
            // parameters cannot swap two same-typed IDs.
            return AdsResponse(
                adsClick = adsClick,
                adsStatus = adsStatus,
                interPrSession = interPrSession,

                googleAppOpenResume = googleAppOpenResume,
                googleADLanguage = googleADLanguage,
                googleAppOpenSplash = googleAppOpenSplash,
                googleBanner = googleBanner,

                googleInterstitial = googleInterstitial,
                googleNative = googleNative,
                googleNativeSmall = googleNativeSmall,

                googleLanguageNative = googleLanguageNative,
                googleLanguageBanner = googleLanguageBanner,
                googleLanguageInter = googleLanguageInter,
                customInter = customInter,

            )
        }
    }
}

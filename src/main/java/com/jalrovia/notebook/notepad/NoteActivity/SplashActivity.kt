/*
 * Runs the splash screen: it applies the saved language, reads the onboarding flags, then starts
 * two independent flows, one for billing and one for consent and ads. The billing flow connects,
 * restores subscriptions and one-time purchases into AppPurchase, and acknowledges any that are
 * not yet acknowledged. The ads flow runs only when a network is available. It gathers consent,
 * initializes MobileAds once, and then navigates either at once or after a countdown that waits up
 * to six seconds for an app open ad. Every exit path goes through navigateNext, and its navigated
 * flag makes sure only the first call starts an activity.
 */
package com.jalrovia.notebook.notepad.NoteActivity

import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.util.Log
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryPurchasesParams
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.ump.FormError
import com.jalrovia.notebook.notepad.Ads.AdsApp
import com.jalrovia.notebook.notepad.Ads.AdsManager
import com.jalrovia.notebook.notepad.Ads.GAppOpen
import com.jalrovia.notebook.notepad.Ads.GoogleMobileAdsConsentManager
import com.jalrovia.notebook.notepad.Billing.AppPurchase
import com.jalrovia.notebook.notepad.NoteAllClass.Utils
import com.jalrovia.notebook.notepad.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.concurrent.atomic.AtomicBoolean

class SplashActivity : AppCompatActivity() {

    /* ===================== STATE ===================== */

    private var preferences: SharedPreferences? = null
    /**
     * Mirrors the "Check" preference; while it is false, navigation always goes to
     * LanguageActivity.
     */
    private var checkPassed = false
    private var isFirstTime = false
    /**
     * Consulted only when checkPassed is true, to choose between MainActivity and IntroActivity.
     */
    private var introShown = false
    /**
     * Several paths can reach navigateNext: offline start, consent refusal, first-time intent, ad
     * result and countdown finish. The first of them sets this flag, and later calls return
     * without effect.
     */
    private var navigated = false
    /**
     * Kept in a field so onDestroy can cancel it, which stops ticks and onFinish from acting on a
     * destroyed activity.
     */
    private var countDownTimer: CountDownTimer? = null

    /* ===================== ADS ===================== */

    private var consentManager: GoogleMobileAdsConsentManager? = null
    /**
     * getAndSet returns the previous value, so only the first caller of initializeMobileAds gets
     * past its guard, even if the consent callback fires again.
     */
    private val adsInitStarted = AtomicBoolean(false)

    /* ===================== BILLING ===================== */

    private var purchaseListener: PurchasesUpdatedListener? = null
    private var billingClient: BillingClient? = null
    /**
     * A single listener is shared by every acknowledgement, and it only logs the response code.
     */
    private val acknowledgeListener =
        AcknowledgePurchaseResponseListener { onAcknowledgeResult(it) }

    /* ===================== LIFECYCLE ===================== */

    override fun onCreate(savedInstanceState: Bundle?) {
        // The language is applied before super.onCreate and setContentView, so the layout is
        // inflated after Utils.setLanguage has run. A missing preference yields an empty code.
        preferences = getSharedPreferences("languageChange", MODE_PRIVATE)
        val languageCode = preferences!!.getString("checkLanguage", "")
        checkPassed = preferences!!.getBoolean("Check", false)
        introShown = preferences!!.getBoolean("intro", false)
        Utils.setLanguage(languageCode, this)

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)

        // Extra key read as written, defaulting to false. When it is true, ads initialization
        // navigates straight away and no splash app open ad is shown.
        isFirstTime = intent.getBooleanExtra("isFistTime", false)
        Utils.applyStatusBarStyle(this, Color.TRANSPARENT, true)

        // Register system back interceptor
        registerBackCallback()

        // Billing starts whether or not there is a network, and navigation never waits for it.
        initBillingClient()

        // With no network, consent and ads are skipped entirely.
        if (AdsManager.isNetworkAvailable(this)) {
            requestConsent()
        } else {
            navigateNext()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        countDownTimer?.cancel()
    }

    private fun registerBackCallback() {
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                // An empty handler swallows back presses, so the user cannot leave the splash
                // screen early.
                override fun handleOnBackPressed() {
                    // Do nothing on Splash
                }
            }
        )
    }

    /* ===================== NAVIGATION ===================== */

    private fun navigateNext() {
        if (navigated) return
        navigated = true

        // Onboarding order: language selection until "Check" is set, then the intro until "intro"
        // is set, then the main screen.
        if (checkPassed) {
            if (introShown) {
                startActivity(Intent(this, MainActivity::class.java))
            } else {
                startActivity(Intent(this, IntroActivity::class.java))
            }
        } else {
            Utils.languageOpenedFrom = 10
            startActivity(Intent(this, LanguageActivity::class.java))
        }
    }

    /* ===================== BILLING ===================== */

    private fun initBillingClient() {
        purchaseListener =
            PurchasesUpdatedListener { billingResult, purchases ->
                handlePurchaseUpdate(billingResult, purchases)
            }

        // The same purchaseListener routes new purchase updates through handlePurchaseUpdate.
        billingClient =
            BillingClient.newBuilder(this)
                .setListener(purchaseListener!!)
                .enablePendingPurchases()
                .build()

        billingClient!!.startConnection(
            object : BillingClientStateListener {
                // The result code is not checked here; queryPurchases decides from isReady whether
                // to query or to reconnect.
                override fun onBillingSetupFinished(billingResult: BillingResult) {
                    queryPurchases()
                }

                override fun onBillingServiceDisconnected() {
                    // No-op
                }
            }
        )
    }

    /**
     * When the client is ready, it issues separate queries for subscriptions and one-time
     * products. It then sets AppPurchase from AdsManager.isPurchased() right away, without waiting
     * for those results, and processPurchase may later set the flag to true.
     */
    private fun queryPurchases() {
        if (billingClient!!.isReady) {
            billingClient!!.queryPurchasesAsync(
                QueryPurchasesParams.newBuilder()
                    .setProductType("subs")
                    .build()
            ) { billingResult, listing ->
                handleSubsPurchases(
                    billingResult,
                    listing
                )
            }

            billingClient!!.queryPurchasesAsync(
                QueryPurchasesParams.newBuilder()
                    .setProductType("inapp")
                    .build()
            ) { billingResult, listing ->
                handleInAppPurchases(billingResult, listing)
            }

            AppPurchase.getInstance().setPurchased(AdsManager.isPurchased())
        } else {
            // When the client is not ready, a new client is built on the application context and
            // reconnected. Its setup callback re-enters queryPurchases, so this repeats until a
            // client reports ready.
            billingClient =
                BillingClient.newBuilder(applicationContext)
                    .setListener(purchaseListener!!)
                    .enablePendingPurchases()
                    .build()

            billingClient!!.startConnection(
                object : BillingClientStateListener {
                    override fun onBillingSetupFinished(billingResult: BillingResult) {
                        queryPurchases()
                    }

                    override fun onBillingServiceDisconnected() {
                        // No-op
                    }
                }
            )
        }
    }

    private fun handlePurchaseUpdate(
        billingResult: BillingResult,
        purchases: List<Purchase>?
    ) {
        val responseCode = billingResult.responseCode
        // Only an OK result with a non-null list is processed. A user cancel is merely logged, and
        // every other code is ignored.
        if (responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            for (purchase in purchases) {
                processPurchase(purchase)
            }
        } else if (responseCode == BillingClient.BillingResponseCode.USER_CANCELED) {
            Log.e("TAG", "checkInAppPurchase: ")
        }
    }

    /**
     * The billingResult is not inspected; any purchase in the returned list is processed, and an
     * empty list changes nothing.
     */
    private fun handleSubsPurchases(
        billingResult: BillingResult,
        listing: List<Purchase>
    ) {
        if (listing.isNotEmpty()) {
            for (purchase in listing) {
                processPurchase(purchase)
            }
        }
    }

    private fun handleInAppPurchases(
        billingResult: BillingResult,
        listing: List<Purchase>
    ) {
        if (listing.isNotEmpty()) {
            for (purchase in listing) {
                processPurchase(purchase)
            }
        }
    }

    /**
     * Only the PURCHASED state counts. A pending purchase neither sets the flag nor gets
     * acknowledged, so a later update has to deliver it again once it completes.
     */
    private fun processPurchase(purchase: Purchase) {
        if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
            AppPurchase.getInstance().setPurchased(true)
            if (!purchase.isAcknowledged) {
                val ack =
                    AcknowledgePurchaseParams.newBuilder()
                        .setPurchaseToken(purchase.purchaseToken)
                        .build()
                billingClient!!.acknowledgePurchase(ack, acknowledgeListener)
            }
        }
    }

    private fun onAcknowledgeResult(billingResult: BillingResult) {
        Log.e("sss", "onAcknowledgePurchaseResponse: " + billingResult.responseCode)
    }

    /* ===================== ADS INITIALIZATION ===================== */

    /**
     * ONLY place MobileAds.initialize() is called
     * Called (for FIRST-TIME) after consent flow completes or fails
     */
    private fun initializeMobileAds() {
        if (adsInitStarted.getAndSet(true)) return

        // Initialization is requested on the IO dispatcher. The remaining steps switch to Main
        // because they touch the activity and start the timer.
        lifecycleScope.launch(Dispatchers.IO) {

            MobileAds.initialize(this@SplashActivity) { onInitializationComplete(it) }
            withContext(Dispatchers.Main) {
                // The callback loads the app open and interstitial ads only after initialize has
                // been requested above.
                AdsManager.fetchRemoteConfig(this@SplashActivity) {
                    // SAFE: called ONLY after initialize() is requested
                    loadAndShowAppOpen(this@SplashActivity)
                }
                // A first-time launch skips the countdown and navigates at once. Otherwise the
                // countdown gives an app open ad time to load.
                if (hasFirstTimeIntent()) {
                    proceedToNext(this@SplashActivity)
                } else {
                    launchCountDown(this@SplashActivity)
                }
            }
        }
    }

    /* ===================== UMP CONSENT ===================== */

    private fun requestConsent() {
        consentManager = GoogleMobileAdsConsentManager(this)
        // A form error is only logged. Without consent to request ads the app moves on with none.
        consentManager!!.gatherConsent { error: FormError? ->
            if (error != null) {
                Log.w("ASD", String.format("%s: %s", error.errorCode, error.message))
            }

            // canRequestAds decides the path: either initialize ads, which navigates later, or
            // navigate now with no ads.
            if (consentManager!!.canRequestAds()) {
                Log.d("ASD", "Consent Given")
                initializeMobileAds()
            } else {
                proceedToNext(this@SplashActivity)
            }
        }
    }

    /* ===================== SAFE NAVIGATION ===================== */

    companion object {

        /**
         * The app open ad is shown, using the splash id from loadAdsResponse, only when the
         * first-time flag is false. The interstitial is preloaded in both cases.
         */
        private fun loadAndShowAppOpen(activity: SplashActivity) {
            var appOpenId = ""
            if (!activity.hasFirstTimeIntent()) {
                val loadResponse = AdsManager.loadAdsResponse()

                appOpenId = loadResponse.googleAppOpenSplash
                AdsManager.showAppOpen(activity, appOpenId)
            }
            AdsManager.loadInterstitial(activity)
        }

        private fun launchCountDown(activity: SplashActivity) {
            activity.startCountDown()
        }

        /**
         * These helpers give the companion's callbacks access to the activity's private members.
         */
        private fun proceedToNext(activity: SplashActivity) {
            activity.navigateNext()
        }

        /**
         * The status is ignored, and navigation does not depend on this callback.
         */
        private fun onInitializationComplete(initializationStatus: InitializationStatus) {
        }

    }

    private fun hasFirstTimeIntent(): Boolean = isFirstTime

    private fun startCountDown() {

        // The timer runs six seconds and ticks every 100 ms, so it checks for a ready ad up to
        // about sixty times. For example, if the ad is ready at 1.2 s, that tick shows it; if no
        // ad is ever ready, onFinish navigates at 6 s.
        countDownTimer = object : CountDownTimer(6_000, 100) {

            override fun onTick(millisUntilFinished: Long) {
                // This cast assumes the application class is AdsApp.
                val adsApp = application as AdsApp
                val appOpenManager = adsApp.appOpen

                if (appOpenManager != null && appOpenManager.isAdAvailable()) {
                    // Cancelling before the ad is shown stops onFinish from navigating underneath
                    // the ad.
                    cancel()

                    AdsManager.showSplashAppOpen(this@SplashActivity,
                        object : GAppOpen.AppOpenResult {
                            override fun onResult(isAppOpenAdShown: Boolean) {
                                Log.e("ContentValues", "isAppOpenAdShown: " + isAppOpenAdShown)
                                if (isAppOpenAdShown) {
                                    // Each shown ad lowers the click limit by one from the
                                    // configured value; for example, adsClick 5 becomes a limit of
                                    // 4.
                                    AdsManager.setAdsClickLimit(AdsManager.loadAdsResponse().adsClick - 1)
                                }
                                // Navigation happens whether or not the ad was shown.
                                proceedToNext(this@SplashActivity)
                            }
                        })
                }
            }

            override fun onFinish() {
                // On timeout this navigates, and the navigated guard makes the call harmless if an
                // ad result has already done so.
                proceedToNext(this@SplashActivity)
            }
        }.start()
    }
}

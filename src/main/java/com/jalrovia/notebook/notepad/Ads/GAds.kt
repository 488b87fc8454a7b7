/*
 * Loads Google Mobile Ads banners, native ads and interstitials into app views, and keeps the
 * interstitial state in one shared singleton. Banner and native loaders first put a shimmer
 * placeholder into the given FrameLayout. They then swap in the ad when it loads, or empty the
 * container when loading fails. Native ads go through bindNativeAd, which picks one of four
 * binding layouts. Only one interstitial is cached at a time, guarded by the loading flag and a
 * per-session cap. The show methods either display the cached ad or run the stored adAction at
 * once. The dismiss callback later runs adAction, clears the cache and starts the next load.
 */
package com.jalrovia.notebook.notepad.Ads

import android.app.Activity
import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View.GONE
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.jalrovia.notebook.notepad.R
import com.jalrovia.notebook.notepad.databinding.GNativeBannerLargeBinding
import com.jalrovia.notebook.notepad.databinding.GNativeBannerSmallBinding
import com.jalrovia.notebook.notepad.databinding.GNativeLargeBinding
import com.jalrovia.notebook.notepad.databinding.GNativeSmallBinding

/**
 * A Kotlin object, so these fields are process-wide state. InterWithDialogTimer and
 * LangInterstitialLoadCallback also read and write them directly.
 */
object GAds {

    /**
     * This holds the single cached interstitial. It is set in onAdLoaded and cleared on dismiss or
     * on show failure. While it is non-null, the show paths display it, and loadInterstitial
     * refuses to start another load.
     */
    var interstitialAd: InterstitialAd? = null

    /**
     * This is true from the call to InterstitialAd.load until either load callback fires.
     * loadInterstitial starts nothing while it is set, and InterWithDialogTimer keeps waiting
     * while it is true.
     */
    var loading = false

    /**
     * This is what the caller wants done after the interstitial step. Each show method overwrites
     * it, and the dismiss and show-failure callbacks invoke it, so only the most recently stored
     * action runs.
     */
    var adAction: OnAdAction? = null

    /**
     * Set from System.currentTimeMillis() each time an interstitial finishes loading.
     */
    var lastLoadTime: Long = 0

    /**
     * Sends a loaded native ad to the binder for the chosen NativeType. The when has no else
     * branch, so a new NativeType value needs a branch here and a loader layout in showNative.
     */
    fun bindNativeAd(
        nativeType: NativeType,
        context: Context,
        adTemplateLayout: FrameLayout,
        nativeAd: NativeAd
    ) {
        Log.e("GAds2", "small native onAdLoaded: ")
        when(nativeType){
            NativeType.LARGE_NATIVE -> bindLargeNativeAd(context, adTemplateLayout, nativeAd)
            NativeType.SMALL_NATIVE -> bindSmallNativeAd(context,adTemplateLayout,nativeAd)
            NativeType.LARGE_NATIVE_BANNER -> bindLargeNativeBanner(context,adTemplateLayout,nativeAd)
            NativeType.SMALL_NATIVE_BANNER -> bindSmallNativeBanner(context, adTemplateLayout, nativeAd)
        }
    }

    /**
     * The adaptive size API takes a width in dp, so the screen width in pixels is divided by
     * density. For example, 1080 px at density 2.75 gives 392.7, which toInt truncates to 392 dp.
     * The SDK then picks the height for the current orientation.
     */
    fun getAdaptiveBannerSize(context: Context): AdSize {
        val displayMetrics = context.resources.displayMetrics
        val adWidthPixels = displayMetrics.widthPixels.toFloat()
        val density = displayMetrics.density
        val adWidth = (adWidthPixels / density).toInt()
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, adWidth)
    }


    /**
     * Inflates the large native layout and registers its headline, body, call-to-action, icon and
     * media views with the NativeAdView. It fills those views from nativeAd and then replaces
     * whatever the container held with this view. The !! casts rely on the layout providing every
     * one of these views with the expected TextView and ImageView types.
     */
    fun bindLargeNativeAd(
        context: Context,
        adTemplateLayout: FrameLayout,
        nativeAd: NativeAd,
    ) {
        val adBinding: GNativeLargeBinding =
            GNativeLargeBinding.inflate(LayoutInflater.from(context))
        val nativeAdView = adBinding.root

        // Register the asset views with the ad view.
        nativeAdView.headlineView = adBinding.headlineView
        nativeAdView.bodyView = adBinding.bodyView
        nativeAdView.callToActionView = adBinding.callToActionView
        nativeAdView.iconView = adBinding.iconView
        nativeAdView.mediaView = adBinding.mediaView

        // Set other ad assets.
        (nativeAdView.headlineView as TextView?)!!.text = nativeAd.headline

        // Media content is attached only when the ad has some; otherwise the media view is left as
        // inflated.
        val mediaContent = nativeAd.mediaContent
        if (mediaContent != null) {
            adBinding.mediaView.setMediaContent(mediaContent)
        }


        // The icon may not exist.
        if (nativeAd.icon == null) {
            // GONE frees the icon's space for neighbouring views. A missing body or button below
            // uses INVISIBLE instead, so their space is kept and the layout does not shift.
            nativeAdView.iconView!!.visibility = GONE
        } else {
            (nativeAdView.iconView as ImageView?)!!
                .setImageDrawable(nativeAd.icon?.drawable)
            nativeAdView.iconView!!.visibility = VISIBLE
        }

        // The body may not exist.
        if (nativeAd.body == null) {
            nativeAdView.bodyView!!.visibility = INVISIBLE
        } else {
            nativeAdView.bodyView!!.visibility = VISIBLE
            (nativeAdView.bodyView as TextView?)!!.text = nativeAd.body
        }

        // The CTA button may not exist.
        if (nativeAd.callToAction == null) {
            nativeAdView.callToActionView!!.visibility = INVISIBLE
        } else {
            nativeAdView.callToActionView!!.visibility = VISIBLE
            (nativeAdView.callToActionView as TextView?)!!.text = nativeAd.callToAction
        }
        // Forces the container visible, so the ad shows even if the container was hidden earlier.
        adTemplateLayout.visibility = VISIBLE

        // setNativeAd comes after every asset view is registered and filled. The SDK then ties
        // impressions and clicks to the views set above.
        nativeAdView.setNativeAd(nativeAd)

        // Clearing first drops the shimmer placeholder added by showNative, or any earlier ad.
        // After the next line, the container holds exactly one child.
        adTemplateLayout.removeAllViews()
        adTemplateLayout.addView(adBinding.root)


    }

    /**
     * Uses the same binding steps as bindLargeNativeAd, but with the large banner layout. No media
     * view is registered, so only headline, body, call-to-action and icon are shown.
     */
    fun bindLargeNativeBanner(
        context: Context,
        adTemplateLayout: FrameLayout,
        nativeAd: NativeAd
    ) {
        val adBinding: GNativeBannerLargeBinding =
            GNativeBannerLargeBinding.inflate(LayoutInflater.from(context))
        val nativeAdView = adBinding.root

        // Register the asset views with the ad view.
        nativeAdView.headlineView = adBinding.headlineView
        nativeAdView.bodyView = adBinding.bodyView
        nativeAdView.callToActionView = adBinding.callToActionView
        nativeAdView.iconView = adBinding.iconView

        (nativeAdView.headlineView as TextView?)!!.text = nativeAd.headline

        // The icon may not exist.
        if (nativeAd.icon == null) {
            nativeAdView.iconView!!.visibility = GONE
        } else {
            (nativeAdView.iconView as ImageView?)!!.setImageDrawable(nativeAd.icon?.drawable)
            nativeAdView.iconView!!.visibility = VISIBLE
        }

        // The body may not exist.
        if (nativeAd.body == null) {
            nativeAdView.bodyView!!.visibility = INVISIBLE
        } else {
            nativeAdView.bodyView!!.visibility = VISIBLE
            (nativeAdView.bodyView as TextView?)!!.text = nativeAd.body
        }

        // The CTA button may not exist.
        if (nativeAd.callToAction == null) {
            nativeAdView.callToActionView!!.visibility = INVISIBLE
        } else {
            nativeAdView.callToActionView!!.visibility = VISIBLE
            (nativeAdView.callToActionView as TextView?)!!.text = nativeAd.callToAction
        }
        adTemplateLayout.visibility = VISIBLE

        nativeAdView.setNativeAd(nativeAd)

        adTemplateLayout.removeAllViews()
        adTemplateLayout.addView(adBinding.root)

    }

    /**
     * Uses the same steps as bindLargeNativeAd, including the media view and its content, but
     * inflates the small native layout.
     */
    fun bindSmallNativeAd(
        context: Context,
        adTemplateLayout: FrameLayout,
        nativeAd: NativeAd
    ) {
        val adBinding: GNativeSmallBinding =
            GNativeSmallBinding.inflate(LayoutInflater.from(context))
        val nativeAdView = adBinding.root

        // Register the asset views with the ad view.
        nativeAdView.headlineView = adBinding.headlineView
        nativeAdView.bodyView = adBinding.bodyView
        nativeAdView.callToActionView = adBinding.callToActionView
        nativeAdView.iconView = adBinding.iconView
        nativeAdView.mediaView = adBinding.mediaView

        // Set other ad assets.
        (nativeAdView.headlineView as TextView?)!!.text = nativeAd.headline

        val mediaContent = nativeAd.mediaContent
        if (mediaContent != null) {
            adBinding.mediaView.setMediaContent(mediaContent)
        }
        // The icon may not exist.
        if (nativeAd.icon == null) {
            nativeAdView.iconView!!.visibility = GONE
        } else {
            (nativeAdView.iconView as ImageView?)!!
                .setImageDrawable(nativeAd.icon?.drawable)
            nativeAdView.iconView!!.visibility = VISIBLE
        }

        // The body may not exist.
        if (nativeAd.body == null) {
            nativeAdView.bodyView!!.visibility = INVISIBLE
        } else {
            nativeAdView.bodyView!!.visibility = VISIBLE
            (nativeAdView.bodyView as TextView?)!!.text = nativeAd.body
        }

        // The CTA button may not exist.
        if (nativeAd.callToAction == null) {
            nativeAdView.callToActionView!!.visibility = INVISIBLE
        } else {
            nativeAdView.callToActionView!!.visibility = VISIBLE
            (nativeAdView.callToActionView as TextView?)!!.text = nativeAd.callToAction
        }
        adTemplateLayout.visibility = VISIBLE

        nativeAdView.setNativeAd(nativeAd)
        adTemplateLayout.removeAllViews()
        adTemplateLayout.addView(adBinding.root)
    }

    /**
     * Uses the same steps as bindLargeNativeBanner (headline, body, call-to-action and icon only),
     * but inflates the small banner layout.
     */
    fun bindSmallNativeBanner(
        context: Context,
        adTemplateLayout: FrameLayout,
        nativeAd: NativeAd
    ) {
        val adBinding: GNativeBannerSmallBinding =
            GNativeBannerSmallBinding.inflate(LayoutInflater.from(context))
        val nativeAdView = adBinding.root

        // Register the asset views with the ad view.
        nativeAdView.headlineView = adBinding.headlineView
        nativeAdView.bodyView = adBinding.bodyView
        nativeAdView.callToActionView = adBinding.callToActionView
        nativeAdView.iconView = adBinding.iconView

        (nativeAdView.headlineView as TextView?)!!.text = nativeAd.headline
        // The icon may not exist.
        if (nativeAd.icon == null) {
            nativeAdView.iconView!!.visibility = GONE
        } else {
            (nativeAdView.iconView as ImageView?)!!
                .setImageDrawable(nativeAd.icon?.drawable)
            nativeAdView.iconView!!.visibility = VISIBLE
        }
        // The body may not exist.
        if (nativeAd.body == null) {
            nativeAdView.bodyView!!.visibility = INVISIBLE
        } else {
            nativeAdView.bodyView!!.visibility = VISIBLE
            (nativeAdView.bodyView as TextView?)!!.text = nativeAd.body
        }

        // The CTA button may not exist.
        if (nativeAd.callToAction == null) {
            nativeAdView.callToActionView!!.visibility = INVISIBLE
        } else {
            nativeAdView.callToActionView!!.visibility = VISIBLE
            (nativeAdView.callToActionView as TextView?)!!.text = nativeAd.callToAction
        }
        adTemplateLayout.visibility = VISIBLE

        nativeAdView.setNativeAd(nativeAd)
        adTemplateLayout.removeAllViews()
        adTemplateLayout.addView(adBinding.root)

    }

    /**
     * Shows a shimmer placeholder in container, then loads an adaptive banner for the
     * adsResponse.googleBanner unit. The AdView is attached only when onAdLoaded fires, replacing
     * the placeholder. On failure the container is emptied, so neither placeholder nor banner
     * remains. Each call builds a new AdView.
     */
    fun loadAndShowBanner(context: Context, adsResponse: AdsResponse, container: FrameLayout) {
        Log.e("GAds2", "loadAndShowHomeBanner: ")
        // Inflated with attachToRoot false, so the container's layout params apply, and then added
        // by hand after the old content is cleared. The cast requires the g_banner_loader root to
        // be a ShimmerFrameLayout.
        val parentLayout = LayoutInflater.from(context).inflate(R.layout.g_banner_loader, container, false) as ShimmerFrameLayout
        container.removeAllViews()
        container.addView(parentLayout)
        val bannerAdView = AdView(context)
        bannerAdView.adUnitId = adsResponse.googleBanner
        val adSize = getAdaptiveBannerSize(context)
        bannerAdView.setAdSize(adSize)
        bannerAdView.adListener = object : AdListener() {
            override fun onAdClicked() {
                super.onAdClicked()
                // A click sets AdsManager.nativeLoaded. The native, interstitial and
                // HomeBannerAdListener click handlers set the same flag.
                AdsManager.nativeLoaded = true
            }

            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                super.onAdFailedToLoad(loadAdError)
                Log.e("GAds2", "Banner onAdFailedToLoad: " + loadAdError.message)
                container.removeAllViews()
            }

            override fun onAdLoaded() {
                super.onAdLoaded()
                Log.e("GAds2", "Banner onAdLoaded: ")
                // The placeholder is still in the container at this point. Without clearing, the
                // FrameLayout would draw the shimmer and the banner stacked together.
                container.removeAllViews()
                container.addView(bannerAdView)

            }
        }
        val adRequest: AdRequest =
            AdRequest.Builder().build()
        bannerAdView.loadAd(adRequest)
    }

    /**
     * Identical to loadAndShowBanner, except that the ad unit comes from
     * adsResponse.googleLanguageBanner.
     */
    fun loadAndShowLanguageBanner(context: Context, adsResponse: AdsResponse, container: FrameLayout) {
        Log.e("GAds2", "loadAndShowHomeBanner: ")
        val parentLayout = LayoutInflater.from(context).inflate(R.layout.g_banner_loader, container, false) as ShimmerFrameLayout
        container.removeAllViews()
        container.addView(parentLayout)
        val bannerAdView = AdView(context)
        bannerAdView.adUnitId = adsResponse.googleLanguageBanner
        val adSize = getAdaptiveBannerSize(context)
        bannerAdView.setAdSize(adSize)
        bannerAdView.adListener = object : AdListener() {
            override fun onAdClicked() {
                super.onAdClicked()
                AdsManager.nativeLoaded = true
            }

            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                super.onAdFailedToLoad(loadAdError)
                Log.e("GAds2", "Banner onAdFailedToLoad: " + loadAdError.message)
                container.removeAllViews()
            }

            override fun onAdLoaded() {
                super.onAdLoaded()
                Log.e("GAds2", "Banner onAdLoaded: ")
                container.removeAllViews()
                container.addView(bannerAdView)
            }
        }
        val adRequest: AdRequest = AdRequest.Builder().build()
        bannerAdView.loadAd(adRequest)
    }

    /**
     * Starts an interstitial load only when none is cached and none is in flight, and only while
     * the session budget lasts. Each started load uses up one unit of budget, even if it later
     * fails. With interPrSession 3, the calls that find adCounter at 0, 1 and 2 each load and
     * raise it. Once it reaches 3, every later call returns early. Because the dismiss callback
     * calls back into this method, each dismissed ad leads straight to the next load until the cap
     * is reached.
     */
    fun loadInterstitial(
        activity: Context,
        adsResponse: AdsResponse
    ) {
        // Both checks stop a second request from replacing a cached ad or racing a request already
        // pending.
        if (interstitialAd == null && !loading) {
            Log.e("GAds2", "loadInterstitial adsClick: " + adsResponse.adsClick + " " + "interPrSession " + adsResponse.interPrSession)
            // Stop loading once the per-session interstitial limit is reached.
            if (AdsManager.adCounter >= adsResponse.interPrSession) {
                return
            } else {
                AdsManager.adCounter++
            }
            // Set before load is called, so calls made while the request is pending stop at the
            // check above.
            loading = true
            Log.e("GAds2", "loadInterstitial: ")
            InterstitialAd.load(activity,
                adsResponse.googleInterstitial,
                AdRequest.Builder().build(),
                object : InterstitialAdLoadCallback() {
                    override fun onAdFailedToLoad(error: LoadAdError) {
                        super.onAdFailedToLoad(error)
                        Log.e("GAds2",
                            "interstitial onAdFailedToLoad: " + error.message)
                        // Resetting loading lets a later call try again, if budget remains.
                        loading = false
                        interstitialAd = null
                    }

                    override fun onAdLoaded(interstitialAd: InterstitialAd) {
                        super.onAdLoaded(interstitialAd)
                        loading = false
                        lastLoadTime = System.currentTimeMillis()
                        GAds.interstitialAd = interstitialAd
                        if(interstitialAd != null) {
                            // Attached at load time, so the callbacks are already in place
                            // whichever show method later displays this ad.
                            interstitialAd.fullScreenContentCallback = object : FullScreenContentCallback() {
                                override fun onAdClicked() {
                                    super.onAdClicked()
                                    AdsManager.nativeLoaded = true
                                }

                                override fun onAdDismissedFullScreenContent() {
                                    super.onAdDismissedFullScreenContent()
                                    Log.e("GAds2",
                                        "Interstitial onAdDismissedFullScreenContent: ")
                                    // adAction runs first so the caller's flow continues. The used
                                    // ad is then dropped before the replacement load starts.
                                    // Clearing must come before loadInterstitial, because that
                                    // method loads nothing while an ad is cached.
                                    adAction?.onAction()
                                    GAds.interstitialAd = null
                                    loadInterstitial(activity, adsResponse)
                                    AdsManager.interstitialLoaded = false
                                }

                                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                                    super.onAdFailedToShowFullScreenContent(adError)
                                    Log.e("GAds2",
                                        "Interstitial onAdFailedToShowFullScreenContent: ")
                                    // A show failure also runs adAction, so the caller is not left
                                    // waiting. Unlike dismissal, it does not start a new load, so
                                    // the next load waits for a later loadInterstitial or show
                                    // call.
                                    adAction?.onAction()
                                    GAds.interstitialAd = null
                                    AdsManager.interstitialLoaded = false
                                }

                                override fun onAdShowedFullScreenContent() {
                                    super.onAdShowedFullScreenContent()
                                    // interstitialLoaded stays true while the ad is on screen and
                                    // is reset to false on dismiss or show failure.
                                    AdsManager.interstitialLoaded = true
                                }
                            }
                        }
                    }
                })
        }
    }

    /**
     * Shows the cached interstitial without checking the click limit, and adAction then runs later
     * from the dismiss callback. If nothing is cached, it starts a load, runs adAction at once so
     * the user is not blocked, and counts the attempt in adsClickLimit. A show resets
     * adsClickLimit to 0.
     */
    fun showInterstitial(
        activity: Activity,
        adsResponse: AdsResponse,
        onAdAction: OnAdAction
    ) {
        // Stored in the shared field because the full-screen callbacks attached in
        // loadInterstitial read it after the ad closes.
        adAction = onAdAction;
        Log.e("GAds2", "showInterstitial Ads_click: " + AdsManager.adsClickLimit)
        if (interstitialAd != null) {
            interstitialAd?.show(activity)
            AdsManager.adsClickLimit = 0
            Log.e("GAds2", "showInterstitial show: ")
        } else {
            Log.e("GAds2", "retry loading go back: ")
            loadInterstitial(activity,  adsResponse)
            adAction?.onAction()
            AdsManager.adsClickLimit = AdsManager.adsClickLimit + 1
        }
        Log.e("GAds2", "showInterstitial new click: " + AdsManager.adsClickLimit)
    }

    /**
     * Attempts an interstitial only once adsClickLimit has reached adsResponse.adsClick. Below
     * that, each call just runs adAction and increments the count. With adsClick 2, calls that see
     * counts 0 and 1 pass straight through. The third call sees 2, shows the cached ad and resets
     * the count to 0. If nothing is cached at that point, it loads one and keeps counting, so the
     * following call tries again.
     */
    fun showInterstitialOnClick(
        activity: Activity,
        adsResponse: AdsResponse,
        onAdAction: OnAdAction
    ) {
        adAction = onAdAction
        val adsClick = adsResponse.adsClick

        Log.e("GAds2", "showInterstitial Ads_click: " + AdsManager.adsClickLimit)
        if (AdsManager.adsClickLimit >= adsClick) {
            if (interstitialAd != null) {
                interstitialAd?.show(activity)
                AdsManager.adsClickLimit = 0
                Log.e("GAds2", "showInterstitial show: ")
            } else {
                Log.e("GAds2", "retry loading go back: ")
                loadInterstitial(activity, adsResponse)
                adAction?.onAction()
                AdsManager.adsClickLimit = AdsManager.adsClickLimit + 1
            }

        } else {
            Log.e("GAds2", "showInterstitial go back: ")
            adAction?.onAction()
            AdsManager.adsClickLimit = AdsManager.adsClickLimit + 1
        }
        Log.e("GAds2", "showInterstitial new click: " + AdsManager.adsClickLimit)
    }

    /**
     * Puts the loader placeholder that matches nativeType into container, then requests one native
     * ad for adId. The forNativeAd callback hands the ad to bindNativeAd, which swaps the
     * placeholder for the bound view. On failure the container is emptied. Each call builds a new
     * loader and placeholder.
     */
    fun showNative(
        context: Context,
        container: FrameLayout,
        nativeType: NativeType,
        adId: String,
    ) {
        Log.e("GAds2", "showNative isSmallNative: $nativeType")
        // Every loader layout needs a ShimmerFrameLayout root, or this cast throws.
        val parentLayout = when(nativeType) {
            NativeType.LARGE_NATIVE -> {
                LayoutInflater.from(context).inflate(R.layout.g_native_large_loader, container, false)
            }
            NativeType.SMALL_NATIVE -> {
                LayoutInflater.from(context).inflate(R.layout.g_native_small_loader, container, false)
            }
            NativeType.LARGE_NATIVE_BANNER -> {
                LayoutInflater.from(context).inflate(R.layout.g_native_banner_large_loader, container, false)
            }
            NativeType.SMALL_NATIVE_BANNER ->{
                LayoutInflater.from(context).inflate(R.layout.g_native_banner_small_loader, container, false)
            }
        } as ShimmerFrameLayout
        container.removeAllViews()
        container.addView(parentLayout)

        // The unit id comes from the adId argument rather than from AdsResponse, so the caller
        // picks which native unit to load.
        val builder = AdLoader.Builder(context, adId)

        // The nullable ad is asserted with !!. container is the same FrameLayout that holds the
        // placeholder, so binding replaces the placeholder in place.
        builder.forNativeAd { nativeAd: NativeAd? ->

            bindNativeAd(nativeType,context, container, nativeAd!!)
        }
        // Video starts muted. This affects only the large and small native layouts, since only
        // those register a media view.
        val videoOptions: VideoOptions =
            VideoOptions.Builder().setStartMuted(true).build()

        val adLoader = builder.withAdListener(object : AdListener() {
            override fun onAdClicked() {
                super.onAdClicked()
                AdsManager.nativeLoaded = true
            }

            override fun onAdFailedToLoad(error: LoadAdError) {
                super.onAdFailedToLoad(error)
                Log.e("GAds2", " native onAdFailedToLoad: " + error.message)
                container.removeAllViews()
            }
        }).withNativeAdOptions(NativeAdOptions.Builder().setVideoOptions(videoOptions).build())
            .build()
        adLoader.loadAd(AdRequest.Builder().build())
    }

    /**
     * A single-method fun interface, so callers can pass a Kotlin lambda. The show methods, the
     * full-screen callbacks, InterWithDialogTimer and LangInterstitialLoadCallback all invoke it
     * to resume the caller's flow.
     */
    fun interface OnAdAction {
        fun onAction();
    }
}

// Stand-in for Google Mobile Ads SDK (not served here): shared load logic of the stand-in: a non-empty unit id loads a blank ad, an empty one fails; results are posted on the main thread.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public final class StubAds {
    private StubAds() {
    }

    public static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /** Null when the unit id can load, else the error the load fails with. */
    public static LoadAdError loadError(String adUnitId) {
        if (adUnitId == null || adUnitId.isEmpty()) {
            return new LoadAdError(AdRequest.ERROR_CODE_INVALID_REQUEST, "Invalid request: empty ad unit id");
        }
        return null;
    }

    /** Runs a full-screen ad's show: showed, then dismissed (the blank ad closes at once). */
    public static void show(final FullScreenContentCallback callback) {
        if (callback == null) {
            return;
        }
        post(callback::onAdShowedFullScreenContent);
        post(callback::onAdDismissedFullScreenContent);
    }
}

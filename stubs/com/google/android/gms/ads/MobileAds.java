// Stand-in for Google Mobile Ads SDK (not served here): SDK initialisation; completes at once on the main thread.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class MobileAds {
    private MobileAds() {
    }

    public static void initialize(Context context, final OnInitializationCompleteListener listener) {
        if (listener != null) {
            StubAds.post(() -> listener.onInitializationComplete(new InitializationStatus() {
            }));
        }
    }
}

// Stand-in for Google Mobile Ads SDK (not served here): Ad Manager ad request; it carries nothing.
package com.google.android.gms.ads.admanager;

import com.google.android.gms.ads.AdRequest;

public final class AdManagerAdRequest extends AdRequest {
    private AdManagerAdRequest() {
    }

    public static final class Builder {
        public AdManagerAdRequest build() {
            return new AdManagerAdRequest();
        }
    }
}

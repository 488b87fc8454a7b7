// Stand-in for Google Mobile Ads SDK (not served here): media of a native ad.
package com.google.android.gms.ads;

public interface MediaContent {
}

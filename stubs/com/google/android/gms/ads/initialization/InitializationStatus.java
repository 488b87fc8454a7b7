// Stand-in for Google Mobile Ads SDK (not served here): status passed when initialisation completes.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}

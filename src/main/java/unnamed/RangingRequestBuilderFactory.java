/*
 * Returns a new, empty builder for a Wi-Fi round-trip-time ranging request.
 */
package unnamed;

import android.net.wifi.rtt.RangingRequest;

public abstract class RangingRequestBuilderFactory {
   public static RangingRequest.Builder newRangingRequestBuilder() {
      return new RangingRequest.Builder();
   }
}

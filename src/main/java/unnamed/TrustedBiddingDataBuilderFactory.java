/*
 * Returns a new, empty builder for a custom audience's trusted bidding data.
 */
package unnamed;

public abstract class TrustedBiddingDataBuilderFactory {
   public static android.adservices.customaudience.TrustedBiddingData.Builder newTrustedBiddingDataBuilder() {
      return new android.adservices.customaudience.TrustedBiddingData.Builder();
   }
}

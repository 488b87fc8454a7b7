/*
 * Returns a new, empty ad data builder from the ad services API on each call.
 */
package unnamed;

public abstract class AdDataBuilderFactory {
   public static android.adservices.common.AdData.Builder newAdDataBuilder() {
      return new android.adservices.common.AdData.Builder();
   }
}

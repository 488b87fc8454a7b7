/*
 * Returns a new, empty custom audience builder from the ad services API on each call.
 */
package unnamed;

public abstract class CustomAudienceBuilderFactory {
   public static android.adservices.customaudience.CustomAudience.Builder newCustomAudienceBuilder() {
      return new android.adservices.customaudience.CustomAudience.Builder();
   }
}

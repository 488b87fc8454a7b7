/*
 * Returns a new, empty builder for a request to join a custom audience.
 */
package unnamed;

public abstract class JoinCustomAudienceRequestBuilderFactory {
   public static android.adservices.customaudience.JoinCustomAudienceRequest.Builder newJoinRequestBuilder() {
      return new android.adservices.customaudience.JoinCustomAudienceRequest.Builder();
   }
}

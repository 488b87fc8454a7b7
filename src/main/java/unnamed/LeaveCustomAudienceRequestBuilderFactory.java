/*
 * Returns a new, empty builder for a request to leave a custom audience.
 */
package unnamed;

public abstract class LeaveCustomAudienceRequestBuilderFactory {
   public static android.adservices.customaudience.LeaveCustomAudienceRequest.Builder newLeaveRequestBuilder() {
      return new android.adservices.customaudience.LeaveCustomAudienceRequest.Builder();
   }
}

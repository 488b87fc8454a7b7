/*
 * Returns a new, empty measurement deletion request builder from the ad services API.
 */
package unnamed;

public abstract class DeletionRequestBuilderFactory {
   public static android.adservices.measurement.DeletionRequest.Builder newDeletionRequestBuilder() {
      return new android.adservices.measurement.DeletionRequest.Builder();
   }
}

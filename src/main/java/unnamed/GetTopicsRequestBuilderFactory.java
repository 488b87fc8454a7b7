/*
 * Returns a new, empty topics request builder from the ad services API.
 */
package unnamed;

public abstract class GetTopicsRequestBuilderFactory {
   public static android.adservices.topics.GetTopicsRequest.Builder newGetTopicsRequestBuilder() {
      return new android.adservices.topics.GetTopicsRequest.Builder();
   }
}

/*
 * Starts a web source registration request builder from a raw list of source parameters and a URI,
 * both passed through unchanged.
 */
package unnamed;

import java.util.List;

public abstract class WebSourceRegistrationRequestBuilderFactory {
   public static android.adservices.measurement.WebSourceRegistrationRequest.Builder newWebSourceRegistrationRequestBuilder(List list, android.net.Uri registrationUri) {
      return new android.adservices.measurement.WebSourceRegistrationRequest.Builder(list, registrationUri);
   }
}

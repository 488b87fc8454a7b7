/*
 * Starts a web trigger registration request builder from a raw list of trigger parameters and the
 * destination URI, both passed through unchanged.
 */
package unnamed;

import java.util.List;

public abstract class WebTriggerRegistrationRequestBuilderFactory {
   public static android.adservices.measurement.WebTriggerRegistrationRequest.Builder newWebTriggerRegistrationRequestBuilder(List list, android.net.Uri destination) {
      return new android.adservices.measurement.WebTriggerRegistrationRequest.Builder(list, destination);
   }
}

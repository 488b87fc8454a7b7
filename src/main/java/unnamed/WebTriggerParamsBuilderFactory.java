/*
 * Starts a builder for web attribution trigger parameters registered at the given URI.
 */
package unnamed;

public abstract class WebTriggerParamsBuilderFactory {
   public static android.adservices.measurement.WebTriggerParams.Builder newWebTriggerParamsBuilder(android.net.Uri registrationUri) {
      return new android.adservices.measurement.WebTriggerParams.Builder(registrationUri);
   }
}

/*
 * Starts a builder for web attribution source parameters registered at the given URI.
 */
package unnamed;

public abstract class WebSourceParamsBuilderFactory {
   public static android.adservices.measurement.WebSourceParams.Builder newWebSourceParamsBuilder(android.net.Uri registrationUri) {
      return new android.adservices.measurement.WebSourceParams.Builder(registrationUri);
   }
}

/*
 * Creates a new, empty application media capabilities builder each time it is called.
 */
package unnamed;

public abstract class ApplicationMediaCapabilitiesBuilderFactory {
   public static android.media.ApplicationMediaCapabilities.Builder newApplicationMediaCapabilitiesBuilder() {
      return new android.media.ApplicationMediaCapabilities.Builder();
   }
}

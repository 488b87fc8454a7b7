/*
 * Returns a new, empty media metrics network event builder on each call.
 */
package unnamed;

public abstract class NetworkEventBuilderFactory {
   public static android.media.metrics.NetworkEvent.Builder newNetworkEventBuilder() {
      return new android.media.metrics.NetworkEvent.Builder();
   }
}

/*
 * Returns a new, empty media metrics playback error event builder on each call.
 */
package unnamed;

public abstract class PlaybackErrorEventBuilderFactory {
   public static android.media.metrics.PlaybackErrorEvent.Builder newPlaybackErrorEventBuilder() {
      return new android.media.metrics.PlaybackErrorEvent.Builder();
   }
}

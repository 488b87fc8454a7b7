/*
 * Returns a new, empty media metrics playback state event builder on each call.
 */
package unnamed;

public abstract class PlaybackStateEventBuilderFactory {
   public static android.media.metrics.PlaybackStateEvent.Builder newPlaybackStateEventBuilder() {
      return new android.media.metrics.PlaybackStateEvent.Builder();
   }
}

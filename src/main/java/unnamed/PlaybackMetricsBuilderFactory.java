/*
 * Returns a new, empty builder for media playback metrics on each call.
 */
package unnamed;

public abstract class PlaybackMetricsBuilderFactory {
   public static android.media.metrics.PlaybackMetrics.Builder newPlaybackMetricsBuilder() {
      return new android.media.metrics.PlaybackMetrics.Builder();
   }
}

/*
 * Starts a media metrics track change event builder with the given change reason.
 */
package unnamed;

public abstract class TrackChangeEventBuilderFactory {
   public static android.media.metrics.TrackChangeEvent.Builder newTrackChangeEventBuilder(int trackChangeReason) {
      return new android.media.metrics.TrackChangeEvent.Builder(trackChangeReason);
   }
}

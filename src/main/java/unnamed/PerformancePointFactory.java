/*
 * Creates a video performance point from a width, a height and a frame rate, passed in that order.
 */
package unnamed;

public abstract class PerformancePointFactory {
   public static android.media.MediaCodecInfo.VideoCapabilities.PerformancePoint createPerformancePoint(int width, int height, int frameRate) {
      return new android.media.MediaCodecInfo.VideoCapabilities.PerformancePoint(width, height, frameRate);
   }
}

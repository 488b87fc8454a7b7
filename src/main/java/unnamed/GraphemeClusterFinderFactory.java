/*
 * Creates a segment finder over the given text whose segments are grapheme clusters, measured with
 * the given paint.
 */
package unnamed;

import android.text.GraphemeClusterSegmentFinder;
import android.text.TextPaint;

public abstract class GraphemeClusterFinderFactory {
   public static GraphemeClusterSegmentFinder createGraphemeClusterSegmentFinder(CharSequence text, TextPaint paint) {
      return new GraphemeClusterSegmentFinder(text, paint);
   }
}

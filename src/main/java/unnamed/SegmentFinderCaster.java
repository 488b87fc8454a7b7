/*
 * Casts an object to a text segment finder, or throws ClassCastException.
 */
package unnamed;

import android.text.SegmentFinder;

public abstract class SegmentFinderCaster {
   public static SegmentFinder asSegmentFinder(Object delegate) {
      return (SegmentFinder)delegate;
   }
}

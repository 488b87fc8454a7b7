/*
 * Casts an object to a scroll capture callback, throwing ClassCastException for other types.
 */
package unnamed;

import android.view.ScrollCaptureCallback;

public abstract class ScrollCaptureCallbackCaster {
   public static ScrollCaptureCallback asScrollCaptureCallback(Object callback) {
      return (ScrollCaptureCallback)callback;
   }
}

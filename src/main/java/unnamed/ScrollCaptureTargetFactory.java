/*
 * Builds a scroll capture target from four inputs: the view to capture, its visible rectangle in
 * local coordinates, its position in the window, and the callback that performs the capture.
 */
package unnamed;

import android.graphics.Point;
import android.graphics.Rect;
import android.view.ScrollCaptureCallback;
import android.view.ScrollCaptureTarget;
import android.view.View;

public abstract class ScrollCaptureTargetFactory {
   public static ScrollCaptureTarget createScrollCaptureTarget(
      View containingView, Rect localVisibleRect, Point positionInWindow, ScrollCaptureCallback callback
   ) {
      return new ScrollCaptureTarget(containingView, localVisibleRect, positionInWindow, callback);
   }
}

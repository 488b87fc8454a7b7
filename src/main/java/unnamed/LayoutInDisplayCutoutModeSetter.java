/*
 * Sets how the window lays out around a display cutout by writing the mode field directly.
 */
package unnamed;

import android.view.WindowManager;

public abstract class LayoutInDisplayCutoutModeSetter {
   public static void setLayoutInDisplayCutoutMode(WindowManager.LayoutParams layoutParams, int mode) {
      layoutParams.layoutInDisplayCutoutMode = mode;
   }
}

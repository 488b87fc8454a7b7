/*
 * Casts an object to a listener for controlled window inset animations; any other type throws
 * ClassCastException.
 */
package unnamed;

import android.view.WindowInsetsAnimationControlListener;

public abstract class WindowInsetsAnimationControlListenerCaster {
   public static WindowInsetsAnimationControlListener asWindowInsetsAnimationControlListener(Object listener) {
      return (WindowInsetsAnimationControlListener)listener;
   }
}

/*
 * Casts an object to an accessibility services state change listener. A null argument passes
 * through as null, and any other type throws ClassCastException.
 */
package unnamed;

import android.view.accessibility.AccessibilityManager;

public abstract class AccessibilityListenerCaster {
   public static AccessibilityManager.AccessibilityServicesStateChangeListener asAccessibilityServicesListener(Object listener) {
      return (AccessibilityManager.AccessibilityServicesStateChangeListener)listener;
   }
}

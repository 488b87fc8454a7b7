/*
 * Casts an object to a back-navigation callback; any other type throws ClassCastException.
 */
package unnamed;

import android.window.OnBackInvokedCallback;

public abstract class OnBackInvokedCallbackCaster {
   public static OnBackInvokedCallback asOnBackInvokedCallback(Object callback) {
      return (OnBackInvokedCallback)callback;
   }
}

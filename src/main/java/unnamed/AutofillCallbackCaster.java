/*
 * Casts an object to an autofill callback. A null argument passes through, and another type throws
 * ClassCastException.
 */
package unnamed;

import android.view.autofill.AutofillManager;

public abstract class AutofillCallbackCaster {
   public static AutofillManager.AutofillCallback asAutofillCallback(Object callback) {
      return (AutofillManager.AutofillCallback)callback;
   }
}

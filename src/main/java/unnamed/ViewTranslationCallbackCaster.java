/*
 * Casts an object to a view translation callback, throwing ClassCastException when it is not one.
 */
package unnamed;

import android.view.translation.ViewTranslationCallback;

public abstract class ViewTranslationCallbackCaster {
   public static ViewTranslationCallback asViewTranslationCallback(Object callback) {
      return (ViewTranslationCallback)callback;
   }
}

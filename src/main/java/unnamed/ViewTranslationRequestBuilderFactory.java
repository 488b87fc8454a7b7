/*
 * Starts a translation request builder for a view, or for the virtual child identified by the long
 * id under that autofill id.
 */
package unnamed;

import android.view.autofill.AutofillId;

public abstract class ViewTranslationRequestBuilderFactory {
   public static android.view.translation.ViewTranslationRequest.Builder newViewTranslationRequestBuilder(AutofillId autofillId, long virtualId) {
      return new android.view.translation.ViewTranslationRequest.Builder(autofillId, virtualId);
   }
}

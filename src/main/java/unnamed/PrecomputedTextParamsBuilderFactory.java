/*
 * Starts a builder for precomputed text parameters based on the given text paint.
 */
package unnamed;

import android.text.TextPaint;

public abstract class PrecomputedTextParamsBuilderFactory {
   public static android.text.PrecomputedText.Params.Builder newPrecomputedTextParamsBuilder(TextPaint paint) {
      return new android.text.PrecomputedText.Params.Builder(paint);
   }
}

/*
 * Builds a single-line text layout for text already measured as boring, passing all eleven
 * arguments unchanged to the platform constructor.
 */
package unnamed;

import android.text.BoringLayout;
import android.text.Layout;
import android.text.TextPaint;
import android.text.TextUtils;

public abstract class BoringLayoutFactory {
   public static BoringLayout createBoringLayout(
      CharSequence source,
      TextPaint paint,
      int outerWidth,
      Layout.Alignment align,
      float spacingMult,
      float spacingAdd,
      BoringLayout.Metrics metrics,
      boolean includePadding,
      TextUtils.TruncateAt ellipsize,
      int ellipsizedWidth,
      boolean useFallbackLineSpacing
   ) {
      // spacingMult and spacingAdd are both floats and sit side by side, so swapping them still
      // compiles but changes the line height.
      return new BoringLayout(
         source, paint, outerWidth, align, spacingMult, spacingAdd, metrics, includePadding, ellipsize, ellipsizedWidth, useFallbackLineSpacing
      );
   }
}

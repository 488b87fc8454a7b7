/*
 * Creates a font variation axis setting from a four-character tag and its value.
 */
package unnamed;

import android.graphics.fonts.FontVariationAxis;

public abstract class FontVariationAxisFactory {
   public static FontVariationAxis createFontVariationAxis(String tag, float value) {
      return new FontVariationAxis(tag, value);
   }
}

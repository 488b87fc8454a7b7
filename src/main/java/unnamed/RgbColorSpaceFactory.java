/*
 * Builds a named RGB color space from primaries, a white point, encoding and decoding transfer
 * functions, and the valid component range from min to max.
 */
package unnamed;

import android.graphics.ColorSpace;

import java.util.function.DoubleUnaryOperator;

public abstract class RgbColorSpaceFactory {
   public static ColorSpace.Rgb createRgbColorSpace(
      String name, float[] primaries, float[] whitePoint, DoubleUnaryOperator oetf, DoubleUnaryOperator eotf, float min, float max
   ) {
      return new ColorSpace.Rgb(name, primaries, whitePoint, oetf, eotf, min, max);
   }
}

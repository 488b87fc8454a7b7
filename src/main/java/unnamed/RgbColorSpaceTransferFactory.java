/*
 * Builds a named RGB color space from primaries and a white point, with its transfer curve given
 * as parametric values.
 */
package unnamed;

public abstract class RgbColorSpaceTransferFactory {
   public static android.graphics.ColorSpace.Rgb createRgbColorSpaceWithParameters(String name, float[] primaries, float[] whitePoint, android.graphics.ColorSpace.Rgb.TransferParameters function) {
      return new android.graphics.ColorSpace.Rgb(name, primaries, whitePoint, function);
   }
}

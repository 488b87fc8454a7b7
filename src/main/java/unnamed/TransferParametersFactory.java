package unnamed;

public abstract class TransferParametersFactory {
   public static android.graphics.ColorSpace.Rgb.TransferParameters createTransferParameters(double a, double b, double c, double d, double e, double f, double g) {
      // The constructor takes a through f first, then the gamma g; swapping them silently changes the
      // curve.
      return new android.graphics.ColorSpace.Rgb.TransferParameters(a, b, c, d, e, f, g);
   }
}

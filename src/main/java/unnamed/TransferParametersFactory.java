package unnamed;

public abstract class TransferParametersFactory {
   public static android.graphics.ColorSpace.Rgb.TransferParameters createTransferParameters(double gamma, double a, double b, double c, double d, double e, double f) {
      // The constructor takes gamma first, then a through f; swapping them silently changes the
      // curve.
      return new android.graphics.ColorSpace.Rgb.TransferParameters(gamma, a, b, c, d, e, f);
   }
}

/*
 * Starts a window insets builder seeded with the values of existing insets.
 */
package unnamed;

import android.view.WindowInsets;

public abstract class WindowInsetsCopyBuilderFactory {
   public static android.view.WindowInsets.Builder newWindowInsetsBuilderFrom(WindowInsets insets) {
      return new android.view.WindowInsets.Builder(insets);
   }
}

/*
 * Builds a color filter that blends the given packed color into drawn content with the given blend
 * mode.
 */
package unnamed;

import android.graphics.BlendMode;
import android.graphics.BlendModeColorFilter;

public abstract class BlendModeColorFilterFactory {
   public static BlendModeColorFilter createBlendModeColorFilter(int color, BlendMode mode) {
      return new BlendModeColorFilter(color, mode);
   }
}

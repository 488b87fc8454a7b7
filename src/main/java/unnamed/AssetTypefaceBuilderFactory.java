/*
 * Starts a typeface builder that reads the font file at the given path inside the app's assets.
 */
package unnamed;

import android.content.res.AssetManager;
import android.graphics.Typeface;

public abstract class AssetTypefaceBuilderFactory {
   public static Typeface.Builder createAssetTypefaceBuilder(AssetManager mgr, String path) {
      return new Typeface.Builder(mgr, path);
   }
}

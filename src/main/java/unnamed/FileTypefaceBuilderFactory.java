/*
 * Starts a typeface builder that loads the font from the given file.
 */
package unnamed;

import android.graphics.Typeface;

import java.io.File;

public abstract class FileTypefaceBuilderFactory {
   public static Typeface.Builder createTypefaceBuilder(File file) {
      return new Typeface.Builder(file);
   }
}

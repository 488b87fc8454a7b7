/*
 * Overwrites the configuration's colorMode field with the given value, without merging any
 * existing bits.
 */
package unnamed;

import android.content.res.Configuration;

public abstract class ConfigurationColorModeSetter {
   public static void setColorMode(Configuration configuration, int colorMode) {
      configuration.colorMode = colorMode;
   }
}

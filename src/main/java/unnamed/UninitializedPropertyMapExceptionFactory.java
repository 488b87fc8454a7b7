/*
 * Creates, without throwing, the exception an inspection companion uses when properties are read
 * before its property map is set up.
 */
package unnamed;

import android.view.inspector.InspectionCompanion;

public abstract class UninitializedPropertyMapExceptionFactory {
   public static InspectionCompanion.UninitializedPropertyMapException createUninitializedPropertyMapException() {
      return new InspectionCompanion.UninitializedPropertyMapException();
   }
}

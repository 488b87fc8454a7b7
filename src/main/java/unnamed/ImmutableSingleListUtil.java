/*
 * Puts one non-null object into an unmodifiable list; null throws NullPointerException.
 */
package unnamed;

import java.util.List;

public abstract class ImmutableSingleListUtil {
   public static List singletonList(Object object) {
      return ImmutableListFactory.toImmutableList(new Object[] {object});
   }
}

/*
 * Wraps one non-null object in a read-only list; a null argument throws NullPointerException.
 */
package unnamed;

import java.util.List;

public abstract class ImmutableSingleListFactory {
   public static List singletonList(Object object) {
      return ImmutableListFactory.toImmutableList(new Object[] {object});
   }
}

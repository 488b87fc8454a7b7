/*
 * Builds a read-only list of one item; passing null throws NullPointerException.
 */
package unnamed;

import java.util.List;

public abstract class ImmutableSingleListSource {
   public static List singletonList(Object object) {
      return ImmutableListFactory.toImmutableList(new Object[] {object});
   }
}

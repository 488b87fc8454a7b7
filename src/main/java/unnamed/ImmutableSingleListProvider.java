/*
 * Wraps one object in an unmodifiable one-element list and rejects null with NullPointerException.
 */
package unnamed;

import java.util.List;

public abstract class ImmutableSingleListProvider {
   public static List singletonList(Object object) {
      return ImmutableListFactory.toImmutableList(new Object[] {object});
   }
}

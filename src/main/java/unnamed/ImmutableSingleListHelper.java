/*
 * Returns a read-only list holding just the element; a null element throws NullPointerException.
 */
package unnamed;

import java.util.List;

public abstract class ImmutableSingleListHelper {
   public static List singletonList(Object element) {
      return ImmutableListFactory.toImmutableList(new Object[] {element});
   }
}

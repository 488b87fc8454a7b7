/*
 * Returns a two-element read-only list of the arguments in order; a null in either position throws
 * NullPointerException.
 */
package unnamed;

import java.util.List;

public abstract class ImmutablePairListFactory {
   public static List createImmutablePairList(Object first, Object second) {
      return ImmutableListFactory.toImmutableList(new Object[] {first, second});
   }
}

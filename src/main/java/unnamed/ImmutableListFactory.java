/*
 * Copies an array into a new list and throws NullPointerException on any null element. It returns
 * an unmodifiable view, so later changes to the array do not reach the list.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public abstract class ImmutableListFactory {
   public static List toImmutableList(Object[] values) {
      ArrayList list = new ArrayList(values.length);

      for (Object value : values) {
         Objects.requireNonNull(value);
         list.add(value);
      }

      return Collections.unmodifiableList(list);
   }
}

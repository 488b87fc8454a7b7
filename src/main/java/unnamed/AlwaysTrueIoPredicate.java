package unnamed;

import org.apache.commons.io.function.IOPredicate;

/**
 * Accepts every input; it has no side effects.
 */
public final class AlwaysTrueIoPredicate implements IOPredicate {
   @Override
   public boolean test(Object t) {
      return true;
   }
}

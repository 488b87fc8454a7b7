/*
 * Returns its argument unchanged after casting it to IOFileFilter. A non-filter argument throws
 * ClassCastException, and null throws NullPointerException.
 */
package unnamed;

import java.util.Objects;
import java.util.function.Function;

import org.apache.commons.io.filefilter.IOFileFilter;

public final class IoFileFilterIdentityFunction implements Function {
   @Override
   public final Object apply(Object t) {
      IOFileFilter filter = (IOFileFilter)t;
      Objects.requireNonNull(filter);
      return filter;
   }
}

/*
 * Serves as an I/O bi-consumer that never throws and changes no state.
 */
package unnamed;

import org.apache.commons.io.function.IOBiConsumer;

/**
 * Ignores both arguments.
 */
public final class NoOpIoBiConsumer implements IOBiConsumer {
   @Override
   public void accept(Object t, Object u) {
   }
}

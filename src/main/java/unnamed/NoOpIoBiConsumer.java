package unnamed;

import org.apache.commons.io.function.IOBiConsumer;

/**
 * Declares no members, so all behaviour comes from IOBiConsumer.
 */
public final class NoOpIoBiConsumer implements IOBiConsumer {
}

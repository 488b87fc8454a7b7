package unnamed;

import org.apache.commons.io.function.IOPredicate;

/**
 * Declares no members, so its behaviour is whatever IOPredicate itself provides.
 */
public final class NoOpIoPredicate implements IOPredicate {
}

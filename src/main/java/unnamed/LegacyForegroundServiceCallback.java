/*
 * Keeps the legacy foreground service given at construction in a final field and exposes the
 * object as a Search.QI_ instance.
 */
package unnamed;

import com.calldorado.receivers.LegacyForegroundService;
import com.calldorado.search.Search;

public final class LegacyForegroundServiceCallback implements Search.QI_ {
   public final LegacyForegroundService service;

   public LegacyForegroundServiceCallback(LegacyForegroundService service) {
      this.service = service;
   }
}

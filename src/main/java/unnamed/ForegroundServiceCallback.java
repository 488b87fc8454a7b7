/*
 * Holds the foreground service given at construction in a final field and exposes the object as a
 * Search.QI_ instance.
 */
package unnamed;

import com.calldorado.receivers.ForegroundService;
import com.calldorado.search.Search;

public final class ForegroundServiceCallback implements Search.QI_ {
   public final ForegroundService service;

   public ForegroundServiceCallback(ForegroundService service) {
      this.service = service;
   }
}

/*
 * Returns the binder that the engine exposes to the system job scheduler.
 */
package unnamed;

import android.app.job.JobServiceEngine;
import android.os.IBinder;

public abstract class JobServiceBinderGetter {
   public static IBinder getJobServiceBinder(JobServiceEngine service) {
      return service.getBinder();
   }
}

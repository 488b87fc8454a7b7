/*
 * Casts an object to a job service engine, throwing ClassCastException otherwise.
 */
package unnamed;

import android.app.job.JobServiceEngine;

public abstract class JobServiceEngineCaster {
   public static JobServiceEngine asJobServiceEngine(Object service) {
      return (JobServiceEngine)service;
   }
}

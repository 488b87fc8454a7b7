/*
 * Tells the job scheduler, through the engine, that a job is done and whether it should be
 * rescheduled.
 */
package unnamed;

import android.app.job.JobParameters;
import android.app.job.JobServiceEngine;

public abstract class JobFinisher {
   public static void finishJob(JobServiceEngine service, JobParameters params, boolean needsReschedule) {
      service.jobFinished(params, needsReschedule);
   }
}

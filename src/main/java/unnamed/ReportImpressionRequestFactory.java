/*
 * Builds a request to report an impression for the ad selection with the given id, using the
 * configuration that ran that selection.
 */
package unnamed;

import android.adservices.adselection.AdSelectionConfig;
import android.adservices.adselection.ReportImpressionRequest;

public abstract class ReportImpressionRequestFactory {
   public static ReportImpressionRequest createReportImpressionRequest(long adSelectionId, AdSelectionConfig adSelectionConfig) {
      return new ReportImpressionRequest(adSelectionId, adSelectionConfig);
   }
}

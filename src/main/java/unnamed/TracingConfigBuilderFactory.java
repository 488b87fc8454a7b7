/*
 * Returns a new, empty WebView tracing configuration builder on each call.
 */
package unnamed;

public abstract class TracingConfigBuilderFactory {
   public static android.webkit.TracingConfig.Builder newTracingConfigBuilder() {
      return new android.webkit.TracingConfig.Builder();
   }
}

/*
 * Casts an object to a WebView render process client, throwing ClassCastException for any other
 * type.
 */
package unnamed;

import android.webkit.WebViewRenderProcessClient;

public abstract class WebViewRenderProcessClientCaster {
   public static WebViewRenderProcessClient asWebViewRenderProcessClient(Object webViewRenderProcessClient) {
      return (WebViewRenderProcessClient)webViewRenderProcessClient;
   }
}

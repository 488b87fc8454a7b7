/*
 * Creates an empty resources loader with no providers attached.
 */
package unnamed;

import android.content.res.loader.ResourcesLoader;

public abstract class ResourcesLoaderFactory {
   public static ResourcesLoader createResourcesLoader() {
      return new ResourcesLoader();
   }
}

/*
 * Creates a hardware render node labeled with the given name.
 */
package unnamed;

import android.graphics.RenderNode;

public abstract class RenderNodeFactory {
   public static RenderNode createRenderNode(String name) {
      return new RenderNode(name);
   }
}

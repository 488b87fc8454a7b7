/*
 * Returns a new, empty builder for the editor bounds info that input methods use.
 */
package unnamed;

public abstract class EditorBoundsInfoBuilderFactory {
   public static android.view.inputmethod.EditorBoundsInfo.Builder newEditorBoundsInfoBuilder() {
      return new android.view.inputmethod.EditorBoundsInfo.Builder();
   }
}

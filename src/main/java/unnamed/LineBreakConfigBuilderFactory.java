/*
 * Returns a new, empty line break configuration builder for text layout.
 */
package unnamed;

public abstract class LineBreakConfigBuilderFactory {
   public static android.graphics.text.LineBreakConfig.Builder newLineBreakConfigBuilder() {
      return new android.graphics.text.LineBreakConfig.Builder();
   }
}

/*
 * Has an initialize method with no statements, so calling it has no effect.
 */
package unnamed;

public abstract class NoOpInitializerSix {
   public static void initialize() {
   }
}

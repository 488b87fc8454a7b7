/*
 * Provides an initialize hook whose body is empty, so calling it has no effect.
 */
package unnamed;

public abstract class NoOpInitializerEight {
   public static void initialize() {
   }
}

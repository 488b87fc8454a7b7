/*
 * Provides an initialize hook with an empty body, so each call does nothing.
 */
package unnamed;

public abstract class NoOpInitializerOne {
   public static void initialize() {
   }
}

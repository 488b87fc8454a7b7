/*
 * Declares a static initialize method that performs no work when called.
 */
package unnamed;

public abstract class NoOpInitializerSeven {
   public static void initialize() {
   }
}

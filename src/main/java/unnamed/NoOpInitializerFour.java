/*
 * Offers a static initialize method that does nothing and can be called any number of times.
 */
package unnamed;

public abstract class NoOpInitializerFour {
   public static void initialize() {
   }
}

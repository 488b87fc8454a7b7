/*
 * Supplies an empty initialize hook that changes nothing when it is called.
 */
package unnamed;

public abstract class NoOpInitializerTen {
   public static void initialize() {
   }
}

/*
 * Provides an initialize method that returns at once without doing anything.
 */
package unnamed;

public abstract class NoOpInitializerTwo {
   public static void initialize() {
   }
}

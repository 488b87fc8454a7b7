/*
 * Holds a static initialize method whose body is empty, so calls do nothing.
 */
package unnamed;

public abstract class NoOpInitializerThree {
   public static void initialize() {
   }
}

/*
 * Exposes an empty initialize method, so calls to it change no state.
 */
package unnamed;

public abstract class NoOpInitializerNine {
   public static void initialize() {
   }
}

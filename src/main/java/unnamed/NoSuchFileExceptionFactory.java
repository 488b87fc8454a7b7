/*
 * Creates, without throwing, an exception naming the file that was not found.
 */
package unnamed;

import java.nio.file.NoSuchFileException;

public abstract class NoSuchFileExceptionFactory {
   public static NoSuchFileException createNoSuchFileException(String file) {
      return new NoSuchFileException(file);
   }
}

/*
 * Creates, but does not throw, an exception reporting a file-system cycle at the given file.
 */
package unnamed;

import java.nio.file.FileSystemLoopException;

public abstract class FileSystemLoopExceptionFactory {
   public static FileSystemLoopException createFileSystemLoopException(String file) {
      return new FileSystemLoopException(file);
   }
}

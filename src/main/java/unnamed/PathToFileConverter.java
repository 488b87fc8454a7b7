/*
 * Converts a path to a File; paths from non-default file systems throw
 * UnsupportedOperationException.
 */
package unnamed;

import java.io.File;
import java.nio.file.Path;

public abstract class PathToFileConverter {
   public static File toFile(Path path) {
      return path.toFile();
   }
}

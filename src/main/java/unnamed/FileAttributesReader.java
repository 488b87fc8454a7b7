/*
 * Reads a file's attributes in one call as the requested attribute class. The link options decide
 * whether symbolic links are followed, and I/O failures propagate as IOException.
 */
package unnamed;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.LinkOption;
import java.nio.file.Path;
import java.nio.file.attribute.BasicFileAttributes;

public abstract class FileAttributesReader {
   public static BasicFileAttributes readFileAttributes(Path path, Class type, LinkOption[] options) throws IOException {
      return Files.readAttributes(path, type, options);
   }
}

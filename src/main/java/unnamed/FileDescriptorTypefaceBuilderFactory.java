/*
 * Starts a typeface builder that reads font data from an already open file descriptor.
 */
package unnamed;

import android.graphics.Typeface;

import java.io.FileDescriptor;

public abstract class FileDescriptorTypefaceBuilderFactory {
   public static Typeface.Builder createTypefaceBuilder(FileDescriptor fd) {
      return new Typeface.Builder(fd);
   }
}

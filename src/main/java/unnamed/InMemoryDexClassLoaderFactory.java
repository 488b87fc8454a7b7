/*
 * Creates a class loader that loads classes from dex bytecode held in the given buffer rather than
 * from a file.
 */
package unnamed;

import dalvik.system.InMemoryDexClassLoader;

import java.nio.ByteBuffer;

public abstract class InMemoryDexClassLoaderFactory {
   public static InMemoryDexClassLoader createInMemoryDexClassLoader(ByteBuffer dexBuffer, ClassLoader parent) {
      return new InMemoryDexClassLoader(dexBuffer, parent);
   }
}

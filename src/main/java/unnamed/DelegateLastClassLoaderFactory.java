/*
 * Creates a class loader over the given dex path that searches its own classes before the
 * parent's.
 */
package unnamed;

import dalvik.system.DelegateLastClassLoader;

public abstract class DelegateLastClassLoaderFactory {
   public static DelegateLastClassLoader createDelegateLastClassLoader(String dexPath, ClassLoader parent) {
      return new DelegateLastClassLoader(dexPath, parent);
   }
}

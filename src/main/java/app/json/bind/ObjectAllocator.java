package app.json.bind;

import java.lang.reflect.Modifier;

/**
 * Subclasses supply the instantiation strategy. The static check lets them reject types that can
 * never be instantiated before they attempt it.
 */
public abstract class ObjectAllocator {
  /**
   * Returns a new instance of the given class.
   */
  public abstract <T> T allocateInstance(final Class<T> cls) throws Exception;

  public static void assertInstantiable(final Class<?> c) {
    // The interface test comes first because interfaces also have the abstract modifier bit.
    // Testing in the other order would give interfaces the abstract-class message.
    final int modifiers = c.getModifiers();
    if (Modifier.isInterface(modifiers)) {
      throw new UnsupportedOperationException("Interface can't be instantiated! Interface name: " + c.getName());
    } else if (Modifier.isAbstract(modifiers)) {
      throw new UnsupportedOperationException("Abstract class can't be instantiated! Class name: " + c.getName());
    }
  }
}

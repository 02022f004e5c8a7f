/*
 * Holds a shared SingletonProvider instance in the static INSTANCE field.
 */
package unnamed;

public final class DefaultSingleton implements SingletonProvider {

  public static final DefaultSingleton INSTANCE = new DefaultSingleton();
}

/*
 * Supplies a value of type T, possibly throwing the declared type E.
 */
package app.util.function;

public interface ThrowingSupplier<T, E extends Throwable>
{
  T getOrThrow() throws E;
}

/*
 * Supplies a value of type T on request, taking no arguments.
 */
package app.util.function;

public interface Supplier<T>
{
  T get();
}

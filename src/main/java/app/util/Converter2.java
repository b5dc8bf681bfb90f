/*
 * Single-method function from an argument of type T to a result of type R.
 */
package app.util;

public interface Converter2<T, R> {
    R invoke(T arg);
}

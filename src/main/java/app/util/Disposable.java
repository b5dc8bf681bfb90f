/*
 * Single-method contract for releasing whatever an object holds, by calling dispose.
 */
package app.util;

public interface Disposable {
    void dispose();
}

/*
 * Single-method interface; implementors decide what Object getValue returns.
 */
package app.modules.http;

public interface ValueSource {
    Object getValue();
}

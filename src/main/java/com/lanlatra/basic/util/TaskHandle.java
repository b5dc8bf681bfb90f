/*
 * A handle that can be disposed and asked whether it already was.
 */
package com.lanlatra.basic.util;

public interface TaskHandle {

    boolean isDisposed();

    void dispose();
}

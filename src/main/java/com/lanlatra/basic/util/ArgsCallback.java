/*
 * A callback that receives any number of untyped arguments as one array.
 */
package com.lanlatra.basic.util;

public interface ArgsCallback {

    void invoke(Object... args);
}

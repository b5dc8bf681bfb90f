/*
 * Lets an object be told to release itself through destroy.
 */
package com.lanlatra.basic.util;

public interface Destroyable {

    /**
     * 销毁实例
     */
    void destroy();
}

/*
 * Lets any holder of text accept a CharSequence through setText.
 */
package com.lanlatra.basic.util;

public interface StateTracker {
    /**
     * 设置文本
     */
    void setText(CharSequence text);
}

/*
 * Wraps a cause, prefixing the cause's message with a tag and keeping the cause attached.
 */
package com.lanlatra.basic.error;

public class TaggedRuntimeException extends RuntimeException {
    public TaggedRuntimeException(Throwable cause, String tag) {
        super("tag:" + tag + ",origin msg:" + cause.getMessage(), cause);
    }
}

/*
 * A mutable pair of a data value and an int version. setData leaves the version untouched, so
 * callers keep the two in step themselves.
 */
package com.lanlatra.basic.global;

public class GlobalData<T> {
    private int version;
    private T data;

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}

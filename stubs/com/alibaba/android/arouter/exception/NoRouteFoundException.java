// Stand-in for ARouter's NoRouteFoundException (com.alibaba:arouter-api).
package com.alibaba.android.arouter.exception;

public class NoRouteFoundException extends RuntimeException {
    public NoRouteFoundException(String message) {
        super(message);
    }
}

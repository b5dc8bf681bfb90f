/*
 * Response envelope whose public fields carry code, msg, time and data, with matching getters and
 * setters. ObserverFactory treats any code other than 200 as a failure, and success builds an
 * envelope with that code.
 */
package com.lanlatra.basic.bean;

/**
 * 接口统一返回：code / msg / time / data
 */
public class BaseResponse<T> {

    /**
     * 自行解析的返回类型（不走 BaseResponse 的统一解析）
     */
    public interface Extension {
    }

    public int code;
    public String msg;
    public long time;
    public T data;

    public static <T> BaseResponse<T> success(T data) {
        BaseResponse<T> response = new BaseResponse<>();
        // msg stays null and time stays 0, so only code and data carry meaning in a success
        // envelope.
        response.code = 200;
        response.data = data;
        return response;
    }

    /** The same answer carrying other data. */
    public <R> BaseResponse<R> withData(R data) {
        // Copies code, msg and time into a new envelope and leaves this one unchanged; for
        // example, an envelope with code 200 and data "x" yields one with code 200 and data 5.
        BaseResponse<R> response = new BaseResponse<>();
        response.code = code;
        response.msg = msg;
        response.time = time;
        response.data = data;
        return response;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}

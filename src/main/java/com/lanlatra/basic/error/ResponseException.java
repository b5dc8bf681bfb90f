/*
 * Unchecked exception whose message is the msg of a failed BaseResponse.
 */
package com.lanlatra.basic.error;

import com.lanlatra.basic.bean.BaseResponse;

/**
 * @说明: 网络请求异常
 */
public class ResponseException extends RuntimeException {
    public ResponseException(BaseResponse response) {
        super(response.getMsg());
        response.getCode();
    }
}

/*
 * Turns any IError, for example an MPError constant, into an ApiException that carries the same
 * message and code.
 */
package com.garnedor.mp.sdk.core.net.error;

import com.garnedor.mp.sdk.core.net.http.exception.ApiException;

/**
 * 把错误码转成回调给调用方的异常
 */
public class ExceptionEngine {

    public static ApiException getApiException(IError error) {
        return new ApiException(error.getMsg(), error.getCode());
    }
}

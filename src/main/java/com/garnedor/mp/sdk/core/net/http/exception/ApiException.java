/*
 * Checked exception that keeps an int code beside the message. MPHttpClient uses it both for HTTP
 * status codes and for nonzero envelope codes.
 */
package com.garnedor.mp.sdk.core.net.http.exception;

/**
 * 带错误码的异常，message 是给用户看的提示
 */
public class ApiException extends Exception {
    private int code;

    public ApiException(String message, int code) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}

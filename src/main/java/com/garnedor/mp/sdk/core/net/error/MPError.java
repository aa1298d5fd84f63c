/*
 * SDK error codes, each with a user-facing message. There is currently one constant, with code
 * 20001. ExceptionEngine turns it into an ApiException.
 */
package com.garnedor.mp.sdk.core.net.error;

/**
 * SDK 错误码
 */
public enum MPError implements IError {
    TOKEN_WRONG_USERNAME_OR_PWD(20001, "用户名或密码错误，请重新登录");

    private int errorCode;
    private String errorMsg;

    MPError(int code, String msg) {
        this.errorCode = code;
        this.errorMsg = msg;
    }

    @Override
    public String getMsg() {
        return errorMsg;
    }

    @Override
    public int getCode() {
        return errorCode;
    }
}

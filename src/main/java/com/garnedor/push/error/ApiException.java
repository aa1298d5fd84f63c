/*
 * Checked exception that pairs an integer error code with a message the caller can replace after
 * construction.
 */
package com.garnedor.push.error;

/**
 * 推送SDK的错误：错误码与错误描述
 */
public class ApiException extends Exception {
    private int code;
    private String message;

    public ApiException(String message, int code) {
        super(message);
        this.message = message;
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    /**
     * Only the field behind getMessage changes; the message passed to super keeps its original
     * text.
     */
    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public String getMessage() {
        return message;
    }
}

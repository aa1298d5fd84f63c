/*
 * Generic envelope for server replies: a success flag, a message and a payload of type T, exposed
 * through getters only.
 */
package com.garnedor.mpenvproject.bean;

/**
 * 服务器返回的通用结构
 *
 * @param <T> data 的类型
 */
public class Response<T> {
    /**
     * 请求是否成功
     */
    private boolean success;
    private String message;
    private T data;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}

/*
 * Server reply with getters only; it has no setters or constructor, so its fields stay 0, false or
 * null unless filled by reflection-based field access.
 */
package com.garnedor.push.bean;

/**
 * 服务端的应答：code、是否成功、数据，登录时另有token
 */
public class ResponseResult {
    private int code;
    private boolean success;
    private Object data;
    private String token;

    public int getCode() {
        return code;
    }

    public boolean isSuccess() {
        return success;
    }

    public Object getData() {
        return data;
    }

    public String getToken() {
        return token;
    }
}

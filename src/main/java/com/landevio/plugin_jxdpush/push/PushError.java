/*
 * Lists the push plugin's errors, each pairing a numeric code with a message, and exposes both
 * through the IError getters.
 */
package com.landevio.plugin_jxdpush.push;

import com.garnedor.push.error.IError;

/**
 * 推送错误类型
 */
public enum PushError implements IError {
    /**
     * 设置推送的token标识失败
     */
    PUSH_ERROR_SET_TOKEN(21008, "设置推送的token标识失败"),
    /**
     * 没有获取到推送token标识
     */
    PUSH_ERROR_NO_TOKEN(21009, "获取推送token为空，请确保推送服务已经被正确配置");

    /**
     * Set once by the constructor, to 21008 or 21009.
     */
    private int errorCode;
    private String errorMsg;
    PushError(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    @Override
    public String getMsg() {
        return this.errorMsg;
    }

    @Override
    public int getCode() {
        return this.errorCode;
    }

    @Override
    public String toString() {
        // For PUSH_ERROR_SET_TOKEN this yields "出现错误：errorCode:21008,errorMsg:设置推送的token标识失败".
        return "出现错误：" + "errorCode:" + this.getCode() + ",errorMsg:" + this.getMsg();
    }
}

/*
 * Error codes for push failures, each pairing a numeric code with a message exposed through
 * IError. toString joins both, e.g. PUSH_ERROR_NO_TOKEN prints 出现错误：errorCode:21009,errorMsg:
 * followed by its message.
 */
package com.garnedor.mp.uicore.push;

import com.garnedor.mp.sdk.core.net.error.IError;

/**
 * 推送服务相关错误码实体类
 *
 */

public enum PushError implements IError {
    PUSH_ERROR_SET_TOKEN(21008, "设置推送的token标识失败"),
    PUSH_ERROR_NO_TOKEN(21009, "获取推送token为空，请确保推送服务已经被正确配置");

    private int errorCode;
    private String errorMsg;

    PushError(int code, String msg) {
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

    @Override
    public String toString() {
        return "出现错误：" + "errorCode:" + this.getCode() + ",errorMsg:" + this.getMsg();
    }
}

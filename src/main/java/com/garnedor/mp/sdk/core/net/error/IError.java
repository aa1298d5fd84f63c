package com.garnedor.mp.sdk.core.net.error;

/**
 * 错误码与错误描述
 */
public interface IError {
    /**
     * 获取错误描述
     */
    String getMsg();

    /**
     * 获取错误编码
     */
    int getCode();
}

package com.garnedor.push.error;

public interface IError {
    /**
     * 获取错误描述
     *
     * @return
     */
    String getMsg();

    /**
     * 获取错误编码
     *
     * @return
     */
    int getCode();
}

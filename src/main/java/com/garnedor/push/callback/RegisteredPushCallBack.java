package com.garnedor.push.callback;

public interface RegisteredPushCallBack<T> {
    /**
     * 注册成功返回
     * @param response
     */
    void onSuccess(T response);

    /**
     * 注册失败
     * @param e
     */
    void onError(Exception e);
}

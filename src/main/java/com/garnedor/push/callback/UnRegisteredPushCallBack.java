package com.garnedor.push.callback;

public interface UnRegisteredPushCallBack<T> {
    /**
     * 取消注册成功
     * @param response
     */
    void onSuccess(T response);

    /**
     * 取消注册失败
     * @param e
     */
    void onError(Exception e);
}

package com.garnedor.mp.sdk.core.callback;

/**
 * Callers here leave onStart empty.
 */
public interface ResultCallback<T> {
    /**
     * 开始执行方法
     */
    void onStart();

    /**
     * 成功回调
     *
     * @param result 回调的结果数据.
     */
    void onSuccess(T result);

    /**
     * 失败回调
     *
     * @param ex Exception.
     */
    void onError(Exception ex);



}

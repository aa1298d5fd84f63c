package com.garnedor.mp.sdk.core.callback;

/**
 * Same three hooks as ResultCallback, but as an abstract class.
 */
public abstract class HttpCallback<T> {

    /**
     * 成功回调
     *
     * @param result 回调的结果数据.
     */
    public abstract void onSuccess(T result);

    /**
     * 失败回调
     *
     * @param ex Exception.
     */
    public abstract void onError(Exception ex);

    /**
     * 开始执行方法
     */
    public abstract void onStart();
}

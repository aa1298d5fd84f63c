package com.garnedor.mp.sdk.core.callback;

/**
 * Success-only callback with no error or start hook.
 */
public interface Callback1<T> {

    /**
     * 成功回调
     *
     * @param result 回调的结果数据.
     */
    void onSuccess(T result);
}

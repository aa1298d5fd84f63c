/*
 * Callback contract for SDK initialization: success with a typed response, or an exception.
 */
package com.garnedor.push.callback;

public interface InitializationCallBack<T> {
    /**
     * 初始化成功返回
     */
    void onSuccess(T response);

    /**
     * 初始化失败的方法，开发者可以适当的做一些提示
     * @param e
     */
    void onError(Exception e);
}

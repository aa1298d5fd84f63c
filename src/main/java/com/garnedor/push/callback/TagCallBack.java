package com.garnedor.push.callback;

public interface TagCallBack<T> {
    /**
     * 绑定标签成功
     * @param response
     */
    void onSuccess(T response);

    /**
     * 绑定标签失败
     * @param e
     */
    void onError(Exception e);
}

package com.garnedor.push.callback;

public interface GetTagCallBack<T> {
    /**
     * 获取标签成功返回
     * @param response
     */
    void onSuccess(T response);

    /**
     * 获取标签失败的方法，开发者可以适当的做一些提示
     * @param e
     */
    void onError(Exception e);
}

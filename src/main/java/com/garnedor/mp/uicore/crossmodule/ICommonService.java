/*
 * Defines the ARouter provider contract for shared backend calls: loading ad or startup images,
 * paging the list of collected items, and adding or cancelling a collected item. Each method
 * returns nothing and delivers its result later through a ResultCallback.
 */
package com.garnedor.mp.uicore.crossmodule;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.garnedor.mp.sdk.core.bean.CollectionBean;
import com.garnedor.mp.sdk.core.callback.ResultCallback;
import com.garnedor.mp.sdk.core.net.model.PageDTO;

/**
 * Description: 公用后台服务组件化设计
 */

public interface ICommonService extends IProvider {

    /**
     * 获取广告图或开机图
     */
    public <T> void getAdList(String type, ResultCallback<T> callback);

    /**
     * 收藏事项列表
     */
    public void collectionList(String type, String page, String limit, String pageSize, ResultCallback<PageDTO<CollectionBean>> callback);

    /**
     * 收藏
     */
    public void collect(CollectionBean bean, ResultCallback<Boolean> callback);

    /**
     * Cancels the collected item identified by uuid, and the callback's Boolean reports the
     * outcome.
     */
    public void cancelCollect(String uuid, ResultCallback<Boolean> callback);
}

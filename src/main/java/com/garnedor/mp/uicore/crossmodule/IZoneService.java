package com.garnedor.mp.uicore.crossmodule;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.garnedor.mp.sdk.core.callback.ResultCallback;

/**
 * Description: 圈子服务公共的接口回调
 */

public interface IZoneService extends IProvider {

    /**
     * 获取圈子未读数
     */
    public <T> void getZoneUnreadCount(ResultCallback<Integer> callback);


}

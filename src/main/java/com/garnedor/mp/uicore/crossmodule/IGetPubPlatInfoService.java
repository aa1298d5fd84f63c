package com.garnedor.mp.uicore.crossmodule;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.garnedor.mp.sdk.core.bean.pubplat.PubPlatBean;
import com.garnedor.mp.sdk.core.callback.ResultCallback;
import com.garnedor.mp.uicore.base.MPBaseActivity;

/**
 * Description:公众号模块相关逻辑交互
 *
 */

public interface IGetPubPlatInfoService extends IProvider {


    /**
     * 获取公众号信息
     *
     * @param callback
     */
    public void getPubPlatInfo(String platId, ResultCallback<PubPlatBean> callback);

    /**
     * @param pubPlatBean：公众号实体
     * @param activity:上下文
     * @param OAToken:OA令牌
     * @param userId:用户登陆令牌
     * @param homepage：公众号主页
     */
    public void onPubplatClick(PubPlatBean pubPlatBean, MPBaseActivity activity, String OAToken, String userId, PubPlatBean.HOMEPAGE homepage);
}

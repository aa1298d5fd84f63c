/*
 * Defines the ARouter provider contract through which other modules get contacts from the contact
 * module: the full contact list, one contact in either of two bean formats, and the Postcard of
 * the contact-info page, which the caller can add extras to before calling navigation().
 */
package com.garnedor.mp.uicore.crossmodule;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.template.IProvider;
import com.garnedor.mp.sdk.core.bean.RosterBean;
import com.garnedor.mp.sdk.core.bean.RosterJXDBean;
import com.garnedor.mp.sdk.core.callback.ResultCallback;

import java.util.List;

/**
 * Description: 通信录微应用组件后台回调处理
 */

public interface IContactService extends IProvider {

    /**
     * 获取联系人列表
     *
     * @param contactResultCallback
     */
    public void getLinkManList(ResultCallback<List<RosterBean>> contactResultCallback);

    /**
     * Looks up one contact by user ID and delivers a RosterBean.
     */
    public void getLinkManInfo(String userID, ResultCallback<RosterBean> lisitener);

    /**
     * Looks up the same user ID as getLinkManInfo but delivers a RosterJXDBean instead.
     */
    public void getLinkManInfoJXD(String userID, ResultCallback<RosterJXDBean> listener);


    /**
     * @return 联系人信息页面的路由
     */
    public Postcard getLinkManInfoRouter();

}

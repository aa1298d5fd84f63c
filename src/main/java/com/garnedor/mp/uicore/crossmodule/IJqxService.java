package com.garnedor.mp.uicore.crossmodule;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * description: 动态获取url和key
 */

public interface IJqxService extends IProvider{

    //获取更新url
    public String getUpdateUrl();

    //获取应用企业号wxkey
    public String getWxKey();

    //获取公众号url
    public String getAppPublishPlatformUrl();

    //获取应用公众号key
    public String getAppKeyPublishPlatform();


}

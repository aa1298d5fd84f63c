/*
 * Gives other modules configuration values read from app metadata through ARouter. Each getter
 * calls SettingInfoUtil.getMetaDataSettingInfo with mContext and returns one field of the result.
 */
package com.garnedor.mp.uicore.crossmodule;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.garnedor.mp.uicore.comm.ARouterConst;
import com.garnedor.mp.uicore.settings.SettingInfoUtil;

/**
 * Registered under AROUTER_JQX_SERVICE, so callers can fetch it by that path and cast the result
 * to IJqxService.
 */
@Route(path = ARouterConst.AROUTER_JQX_SERVICE)
public class JqxCrossModuleServiceImpl implements IJqxService {

    /**
     * This is set only in init, so every getter depends on ARouter having called init first.
     */
    private Context mContext;
    /**
     * description 获取更新url
     *
     * @return
     */
    @Override
    public String getUpdateUrl() {
        return SettingInfoUtil.getMetaDataSettingInfo(mContext).getUPDATEURL();
    }

    /**
     * description: 获取应用企业号key
     *
     * @return
     */
    @Override
    public String getWxKey() {
        return SettingInfoUtil.getMetaDataSettingInfo(mContext).getWXKEY();
    }

    /**
     * description: 获取公众号url
     *
     * @return
     */
    @Override
    public String getAppPublishPlatformUrl() {
        return SettingInfoUtil.getMetaDataSettingInfo(mContext).getAPP_PUBLISH_PLATFORM_URL();
    }

    /**
     * description: 获取应用公众号key
     *
     * @return
     */
    @Override
    public String getAppKeyPublishPlatform() {
        return SettingInfoUtil.getMetaDataSettingInfo(mContext).getAPP_KEY_PUBLISH_PLATFORM();


    }

    @Override
    public void init(Context context) {
        mContext = context;
    }
}

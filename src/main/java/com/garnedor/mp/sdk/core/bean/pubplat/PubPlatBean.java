package com.garnedor.mp.sdk.core.bean.pubplat;

/**
 * 公众号（IGetPubPlatInfoService 用），本仓库中没有调用方读取其内容
 */
public class PubPlatBean {
    /**
     * 公众号主页
     */
    public enum HOMEPAGE {
    }
}

package com.garnedor.mp.sdk.core.constant;

/**
 * SDK 常量
 */
public class SDKConst {
    /**
     * sharePreference 存储头像签名的文件名
     */
    public static final String HEAD_SPNAME = "HEAD_SP";
    /**
     * 请求来源：Android 客户端
     */
    public static final String ORIGIN = "android";
}

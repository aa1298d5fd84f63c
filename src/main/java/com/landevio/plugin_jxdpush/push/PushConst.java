/*
 * Holds one string key naming the push channel id field.
 */
package com.landevio.plugin_jxdpush.push;

public class PushConst {
    /**
     * 百度推送ChannelId字段
     */
    public final static String BAIDUCHANNELID = "baiduChannelId";
}

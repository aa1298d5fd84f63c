/*
 * Server endpoint URLs as mutable statics, each built from baseIp at class load, so reassigning
 * baseIp later leaves them unchanged.
 */
package com.garnedor.push.common;

public class HttpConfig {
    public static String baseIp = "http://203.0.113.10:8096";

    public static String getToken = baseIp + "/v1/oauth/token";
    public static String registeredPushToken = baseIp + "/v1/token";
    public static String deletePushToken = baseIp + "/v1/token/delete";
    public static String getTags = baseIp + "/v1/tag";
}

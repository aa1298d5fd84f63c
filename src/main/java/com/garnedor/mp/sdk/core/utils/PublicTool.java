/*
 * Helpers for the device's IPv4 address, URL query parameters, hyphen-free GUIDs, and sandbox
 * savers named by joining two strings.
 */
package com.garnedor.mp.sdk.core.utils;

import android.net.Uri;

import com.garnedor.mp.sdk.core.utils.sandbox.Saver;
import com.garnedor.mp.sdk.core.utils.sandbox.SandboxUtil;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * 公共工具类
 */
public class PublicTool {

    /**
     * 本机的 IPv4 地址（第一个非回环地址），取不到时为 ""
     */
    public static String getIPAddress() {
        try {
            // Interfaces and addresses are scanned in enumeration order and the first non-loopback
            // IPv4 address wins. Any exception is printed and gives "".
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * url 中的查询参数
     */
    public static Map<String, String> urlRequest(String url) {
        Map<String, String> map = new HashMap<>();
        Uri uri = Uri.parse(url);
        // getQueryParameter returns the first decoded value, so "?a=1&a=2" yields a=1.
        for (String name : uri.getQueryParameterNames()) {
            map.put(name, uri.getQueryParameter(name));
        }
        return map;
    }

    /**
     * 32 位无连字符的 GUID
     */
    public static String generateGUID() {
        // The 36-character UUID string minus its 4 hyphens leaves 32 hexadecimal characters.
        return UUID.randomUUID().toString().replace("-", "");
    }

    /**
     * 沙盒 sandboxName 中名为 spName 的存储器
     */
    public static Saver getSP(String sandboxName, String spName) {
        // The names are joined without a separator, for example ("u1", "HEAD_SP") gives
        // "u1HEAD_SP". So ("a", "bc") and ("ab", "c") share one saver.
        return SandboxUtil.getInstance().getSaver(sandboxName + spName);
    }
}

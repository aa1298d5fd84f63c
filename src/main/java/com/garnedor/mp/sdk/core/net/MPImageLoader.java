package com.garnedor.mp.sdk.core.net;

/**
 * 后台图片地址：用户头像与文件图片
 */
public class MPImageLoader {

    /**
     * @param size 0 原图，1 缩略图
     */
    public static String userIconUrl(String uid, String size) {
        return MPHttpClient.getServerUrl() + "/usericon/" + uid + "?size=" + size;
    }

    /**
     * @param size 宽-高，如 "350-" 或 "-350"，空的一边按比例
     */
    public static String imgUrl(String fileId, String type, String size) {
        return MPHttpClient.getServerUrl() + "/img/" + fileId + "?type=" + type + "&size=" + size;
    }
}

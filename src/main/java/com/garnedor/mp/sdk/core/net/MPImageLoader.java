package com.garnedor.mp.sdk.core.net;

/**
 * 图片地址：文件服务上的图片与人员头像，文件服务即 SDK 后台（meta-data WEB_URL，MPHttpClient.getServerUrl()）
 */
public class MPImageLoader {

    /**
     * 文件服务上的图片
     *
     * @param fileID 文件 id
     * @param type   图片类型，"1" 为缩略图
     * @param size   缩略图尺寸："350-" 宽 350，"-350" 高 350
     */
    public static String imgUrl(String fileID, String type, String size) {
        return MPHttpClient.getServerUrl() + "/file/" + fileID + "?type=" + type + "&size=" + size;
    }

    /**
     * 人员头像
     *
     * @param userID   人员 id
     * @param iconType 头像类型，0 为原图，1 为缩略图
     */
    public static String userIconUrl(String userID, String iconType) {
        return MPHttpClient.getServerUrl() + "/icon/" + userID + "?type=" + iconType;
    }
}

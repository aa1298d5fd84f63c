package com.garnedor.mp.sdk.core.utils.imageselector;

/**
 * 图片选择器选中的一项（图片或视频）
 */
public class Image {
    private String path;
    private int width;
    private int height;
    /**
     * 媒体类型，3 为视频，其他为图片
     */
    private int mediaType;

    public Image(String path, int width, int height, int mediaType) {
        this.path = path;
        this.width = width;
        this.height = height;
        this.mediaType = mediaType;
    }

    public String getPath() {
        return path;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getMediaType() {
        return mediaType;
    }
}

/*
 * Integer indexes 0 through 7 that identify the image editor's pages, as their doc comments name
 * them. These are the entry list, sticker, filter, crop, rotate, text, paint and beauty pages,
 * each with a distinct consecutive value.
 */
package org.calbetor.imageselector.imageedit.editimage;

public final class ModuleConfig {

    /**
     * 入口列表页
     */
    public final static int INDEX_MAIN = 0;
    /**
     * 贴图页
     */
    public final static int INDEX_STICKER = 1;
    /**
     * 滤镜页
     */
    public final static int INDEX_FILTER = 2;
    /**
     * 剪切页
     */
    public final static int INDEX_CROP = 3;
    /**
     * 旋转页
     */
    public final static int INDEX_ROTATE = 4;
    /**
     * 文本页
     */
    public final static int INDEX_ADDTEXT = 5;
    /**
     * 涂鸦页
     */
    public final static int INDEX_PAINT = 6;
    /**
     * 美颜页
     */
    public final static int INDEX_BEAUTY = 7;
}

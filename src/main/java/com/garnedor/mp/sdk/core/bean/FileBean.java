/*
 * Holds one file attached to a message: its ids, name, local path, size, type, send status,
 * dimensions and an order-time string. Setters exist for every field, but getters only for fileID,
 * fileType, width and height. Callers fill an instance field by field. Unset object fields stay
 * null and unset numbers stay 0.
 */
package com.garnedor.mp.sdk.core.bean;

/**
 * 待发送或已发送的文件（图片、视频、其他文件）
 */
public class FileBean {
    /**
     * 文件类型。IMAGE、VIDEO、FILE 的顺序即 FileUtil.getFileType 返回的下标；
     * IMAGEFILE、VIDEOFILE、GIF 为从图库选取的图片、视频和动图
     */
    public enum FileType {
        /**
         * Code that maps an index from FileUtil.getFileType onto this enum depends on IMAGE, VIDEO
         * and FILE keeping ordinals 0, 1 and 2, so new constants belong after FILE.
         */
        IMAGE, VIDEO, FILE, IMAGEFILE, VIDEOFILE, GIF
    }

    private String msgID;
    private String fileID;
    private String fileName;
    private String filePath;
    /**
     * 大小，单位 KB
     */
    private float fileSize;
    private FileType fileType;
    /**
     * Null until set; FileStatus currently offers only STARTSEND.
     */
    private FileStatus fileStatus;
    /**
     * Width and height stay 0 unless a caller sets them, which is what a non-image file keeps.
     */
    private int width;
    private int height;
    private String orderTime;

    public void setMsgID(String msgID) {
        this.msgID = msgID;
    }

    public String getFileID() {
        return fileID;
    }

    public void setFileID(String fileID) {
        this.fileID = fileID;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setFileSize(float fileSize) {
        this.fileSize = fileSize;
    }

    public FileType getFileType() {
        return fileType;
    }

    public void setFileType(FileType fileType) {
        this.fileType = fileType;
    }

    public void setFileStatus(FileStatus fileStatus) {
        this.fileStatus = fileStatus;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }
}

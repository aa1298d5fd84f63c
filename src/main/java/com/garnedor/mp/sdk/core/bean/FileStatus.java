package com.garnedor.mp.sdk.core.bean;

/**
 * 文件的发送状态
 */
public enum FileStatus {
    /**
     * 待发送
     */
    STARTSEND
}

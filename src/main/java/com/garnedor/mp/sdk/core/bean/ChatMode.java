/*
 * Kind of conversation a chat page is opened for; PUBPLAT is the only constant, and ModeFrameBean
 * carries it.
 */
package com.garnedor.mp.sdk.core.bean;

/**
 * 会话类型
 */
public enum ChatMode {
    PUBPLAT
}

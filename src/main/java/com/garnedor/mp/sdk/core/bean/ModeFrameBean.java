/*
 * Carries the sender, the receiver and the chat mode needed to open a chat page. It is write-only
 * here and implements Serializable. Every field must therefore keep a serializable type, as String
 * and the ChatMode enum are, for the object to be serialised.
 */
package com.garnedor.mp.sdk.core.bean;

import java.io.Serializable;

/**
 * 打开聊天页面的参数：发送方、接收方与聊天类型
 */
public class ModeFrameBean implements Serializable {
    private String senderName;
    private String senderCode;
    private String receiverName;
    private String receiverCode;
    /**
     * Null until setMode is called; ChatMode currently has a single value.
     */
    private ChatMode mode;

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public void setSenderCode(String senderCode) {
        this.senderCode = senderCode;
    }

    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    public void setReceiverCode(String receiverCode) {
        this.receiverCode = receiverCode;
    }

    public void setMode(ChatMode mode) {
        this.mode = mode;
    }
}

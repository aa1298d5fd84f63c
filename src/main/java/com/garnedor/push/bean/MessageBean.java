/*
 * Holds one push message as four text fields with plain getters and setters. It implements
 * Serializable, so an instance can be put into an Intent extra whole instead of field by field.
 */
package com.garnedor.push.bean;

import java.io.Serializable;

/**
 * 推送消息，随JXD广播以"jxdMessage"发出
 */
public class MessageBean implements Serializable {
    private String title;
    private String content;
    private String notifyId;
    private String url;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getNotifyId() {
        return notifyId;
    }

    public void setNotifyId(String notifyId) {
        this.notifyId = notifyId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}

/*
 * Outgoing body for a tag operation: the caller fills it through setters, and with no getters its
 * values can be read only through field access such as serialization.
 */
package com.garnedor.push.bean;

import java.util.List;

/**
 * 标签操作时发给服务端的内容
 */
public class TagBean {
    private String appId;
    private String tagCode;
    private int operatorType;
    private List<String> tag;
    private String token;

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setTagCode(String tagCode) {
        this.tagCode = tagCode;
    }

    public void setOperatorType(int operatorType) {
        this.operatorType = operatorType;
    }

    /**
     * Keeps the caller's list itself, so later changes to that list show up here.
     */
    public void setTag(List<String> tag) {
        this.tag = tag;
    }

    public void setToken(String token) {
        this.token = token;
    }
}

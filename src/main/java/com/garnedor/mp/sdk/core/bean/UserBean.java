/*
 * Immutable pair of user id and name, fixed in the constructor with no setters.
 */
package com.garnedor.mp.sdk.core.bean;

/**
 * 当前登录用户
 */
public class UserBean {
    private String uid;
    private String name;

    public UserBean(String uid, String name) {
        this.uid = uid;
        this.name = name;
    }

    public String getUid() {
        return uid;
    }

    public String getName() {
        return name;
    }
}

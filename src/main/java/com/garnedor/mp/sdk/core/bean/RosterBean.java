/*
 * Contact record used for the address book, with one getter and one setter per field. All seven
 * fields are Strings that start as null and are stored exactly as given. Nothing here trims,
 * formats or validates phone numbers, e-mail addresses or the index character. Code that sorts or
 * groups contacts therefore sees whatever the caller put in.
 */
package com.garnedor.mp.sdk.core.bean;

/**
 * 通讯录联系人
 */
public class RosterBean {
    /**
     * 用户名
     */
    private String userName;
    /**
     * 手机号
     */
    private String phoneNum;
    /**
     * 办公电话
     */
    private String officePhoneNum;
    /**
     * 邮箱
     */
    private String email;
    /**
     * 职位
     */
    private String position;
    /**
     * 所属组织
     */
    private String organiseName;
    /**
     * 拼音首字母索引，"@" 排在最前，"#" 排在最后
     */
    private String charIndex;

    /**
     * Returns null for a contact whose name was never set, so display code must handle null.
     */
    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    /**
     * Stored verbatim, with no normalisation of spaces, prefixes or separators.
     */
    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public String getOfficePhoneNum() {
        return officePhoneNum;
    }

    public void setOfficePhoneNum(String officePhoneNum) {
        this.officePhoneNum = officePhoneNum;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getOrganiseName() {
        return organiseName;
    }

    public void setOrganiseName(String organiseName) {
        this.organiseName = organiseName;
    }

    public String getCharIndex() {
        return charIndex;
    }

    /**
     * No check that the value is a single letter or one of the two special markers; grouping
     * relies on callers storing the intended key.
     */
    public void setCharIndex(String charIndex) {
        this.charIndex = charIndex;
    }
}

package com.garnedor.mp.sdk.core.bean;

/**
 * 联系人信息的另一种形式（IContactService 用），本仓库中没有调用方读取其内容
 */
public class RosterJXDBean {
}

/*
 * Connection status values for the IM service, each a code and a message. Observers receive them
 * through OnLineStatusObserver. The predefined statuses are shared instances with codes 30000 to
 * 30008. The public constructor also allows other codes.
 */
package com.garnedor.mp.sdk.core.observer;

/**
 * IM连接状态：状态码与提示语。IM服务也可以用其他错误码（如 MPError 的）构造一个状态发给观察者。
 */
public class OnLineStatus {

    /**
     * Compare statuses by getCode, not by reference. A status built with the constructor is a
     * different object from the constant with the same code.
     */
    public static final OnLineStatus IM_ONLINE = new OnLineStatus(30000, "已连接");
    public static final OnLineStatus IM_CONN_FAILED = new OnLineStatus(30001, "连接服务器失败");
    public static final OnLineStatus IM_CONN_OTHER_DEVICE = new OnLineStatus(30002, "您的账号已在其他设备登录");
    public static final OnLineStatus IM_LOGIN_ERROR = new OnLineStatus(30003, "登录失败");
    public static final OnLineStatus IM_ALREADY_ONLINE = new OnLineStatus(30004, "账号已经在线");
    public static final OnLineStatus IM_LOGIN_WRONG_USERNAME_OR_PASSWORD = new OnLineStatus(30005, "用户名或密码错误");
    public static final OnLineStatus IM_UNKNOWN_ERROR = new OnLineStatus(30006, "未知错误");
    public static final OnLineStatus IM_NET_ERROR = new OnLineStatus(30007, "网络异常");
    public static final OnLineStatus IM_NEED_START_CONNECT = new OnLineStatus(30008, "开始连接");

    private int code;
    private String msg;

    public OnLineStatus(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}

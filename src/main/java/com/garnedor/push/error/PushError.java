/*
 * Lists the SDK's error conditions, each pairing a negative code with a user-facing message.
 * Through IError, ExceptionEngine.getApiException can turn any constant into an ApiException
 * carrying the same code and message.
 */
package com.garnedor.push.error;

/**
 * 错误码枚举
 */
public enum PushError implements IError {
    /**
     * Codes run consecutively downward from -20001 in declaration order. Nothing enforces
     * uniqueness, so a new constant needs an unused code such as -20027.
     */
    AUTHORIZE_CLIENT_LICENSE_CODE_INVALIDE(-20001, "SDK未授权"),
    AUTHORIZE_CLIENT_LICENSE_CODE_EXPIRE(-20002, "SDK授权已到期，请重新申请授权"),
    AUTHORIZE_CLIENT_LICENSE_CODE_WRONG(-20003, "SDK授权失败"),
    ID_KEY_CANCEL(-20004, "账号密码错误"),
    NETWORK_CANCEL(-20005, "数据解析错误"),
    REQUEST_TOKEN_FAIL(-20006, "token校验失败！"),
    REQUEST_TOKEN_NOT(-20007, "请求头oauth token不存在,请先初始化SDK！"),
    OAUTH_TOKEN_OVERDUE(-20008, "oauth token已过期，请重新初始化SDK！"),
    EQUIPMENT_TOKEN_NONENTITY(-20009, "设备token不存在！"),
    VENDOR_TOKEN_NONENTITY(-20010, "厂商token不存在！"),
    GARNEDOR_APP_ID_NONENTITY(-20011, "APPID不存在！"),
    EQUIPMENT_TOKEN_INVALID(-20012, "设备token无效！"),
    CANCLE_RESIGER(-20013, "取消注册token失败！"),
    REGISTER_PUSH_TOKEN_FAIL(-20014, "注册推送服务失败！"),
    CANCEL_PUSH_TOKEN_FAIL(-20015, "取消推送服务失败！"),
    UNKNOWN_ERROR(-20016, "未知错误！"),
    SDK_NOT_INITIALIZE(-20017, "SDK未初始化！"),
    HW_TOKEN_NULL(-20018, "华为厂商注册失败！"),
    XM_TOKEN_NULL(-20019, "小米厂商注册失败！"),
    XM_PUSH_NULL(-20020, "不支持小米推送！"),
    MZ_TOKEN_NULL(-20021, "魅族厂商注册失败！"),
    OPPO_TOKEN_NULL(-20022, "OPPO厂商注册失败！"),
    OPPO_PUSH_NULL(-20023, "不支持OPPO推送！"),
    VIVO_TOKEN_NULL(-20024, "VIVO厂商注册失败！"),
    PUSH_NULL(-20025, "暂不支持该厂商类型！"),
    /**
     * Despite the error type and the negative code, this constant reports a success state.
     */
    PUSH_AUTH_SUCCESS(-20026, "示例SDK已授权！");

    private String msg;
    private int code;

    /**
     * Takes the code first and the message second, the same order each constant lists them in.
     */
    PushError(int resultCode, String resultMsg) {
        this.code = resultCode;
        this.msg = resultMsg;
    }


    @Override
    public String getMsg() {
        return this.msg;
    }

    @Override
    public int getCode() {
        return this.code;
    }

    @Override
    public String toString() {
        // Gives a fixed prefix plus code and msg. For example, SDK_NOT_INITIALIZE yields the
        // prefix, then code:-20017, then ,msg: and its text.
        return "出现错误：code:" + getCode() + ",msg:" + getMsg();
    }
}

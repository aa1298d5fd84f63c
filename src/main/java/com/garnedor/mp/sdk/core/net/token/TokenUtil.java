/*
 * Reads the token stored under access_token in the global sandbox saver. What comes back for a
 * token that was never saved depends on that Saver implementation.
 */
package com.garnedor.mp.sdk.core.net.token;

import com.garnedor.mp.sdk.core.utils.sandbox.SandboxUtil;

/**
 * 登录令牌：登录后保存在全局沙盒的 access_token 中
 */
public class TokenUtil {
    public static final String ACCESS_TOKEN = "access_token";

    public static String getToken() {
        return SandboxUtil.getInstance().getSaver("").getString(ACCESS_TOKEN);
    }
}

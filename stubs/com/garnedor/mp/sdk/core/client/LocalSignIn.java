/*
 * Stand-in for the sign-in module, which is not in this repo: there is no login, so the app runs as
 * one plain local user.
 */
package com.garnedor.mp.sdk.core.client;

import com.garnedor.mp.sdk.core.bean.UserBean;

class LocalSignIn {
    static UserBean signedInUser() {
        return new UserBean("local", "本机用户");
    }
}

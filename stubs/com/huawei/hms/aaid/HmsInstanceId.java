/*
 * Stand-in for the Huawei HMS push SDK (HMS Core is not on this device or on Maven Central): a
 * plain stand-in with the members the push SDK calls. It delivers no token by itself.
 */
package com.huawei.hms.aaid;

import android.content.Context;

import com.huawei.hms.common.ApiException;

public class HmsInstanceId {
    private HmsInstanceId() {
    }

    public static HmsInstanceId getInstance(Context context) {
        return new HmsInstanceId();
    }

    /**
     * No HMS Core answers here, so there is no token: the empty answer the caller treats as a
     * failed registration. A real token would arrive through HmsMessageService.onNewToken.
     */
    public String getToken(String appId, String scope) throws ApiException {
        return "";
    }

    /**
     * There is no token to delete.
     */
    public void deleteToken(String appId, String scope) throws ApiException {
    }
}

/*
 * Business request body that MPHttpClient.post serialises with Gson: a business id, a list of
 * string parameters and device details. The constructor fills the device details from Build and
 * the package manager.
 */
package com.garnedor.mp.sdk.core.net.model;

import android.content.Context;
import android.os.Build;

import java.util.List;

/**
 * 发往后台的业务请求：业务编号、参数列表与客户端信息，由 MPHttpClient 以 JSON 提交
 */
public class Request {
    private String businessID;
    /**
     * Null unless setParams is called, and Gson then leaves it out of the JSON.
     */
    private List<String> params;
    /**
     * Created eagerly, so getClient never returns null and callers can set further fields on it.
     */
    private MobileClient client = new MobileClient();

    public Request(Context context) {
        client.setDevice(Build.MODEL);
        client.setOsVersion(Build.VERSION.RELEASE);
        // If the package info cannot be read, the exception is only printed and appVersion stays
        // null.
        try {
            client.setAppVersion(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setBusinessID(String businessID) {
        this.businessID = businessID;
    }

    public void setParams(List<String> params) {
        this.params = params;
    }

    public MobileClient getClient() {
        return client;
    }
}

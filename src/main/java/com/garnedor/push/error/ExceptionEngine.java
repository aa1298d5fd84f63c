/*
 * Turns an arbitrary Throwable into an ApiException with a category code and a user-facing
 * message. The checks run in a fixed order: parse errors, connection failures, certificate errors,
 * timeouts, and then a catch-all. getApiException builds one directly from an IError's message and
 * code, so PushError values plug in here.
 */
package com.garnedor.push.error;

import android.net.ParseException;
import android.text.TextUtils;

import com.google.gson.JsonParseException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLHandshakeException;

import org.json.JSONException;

public class ExceptionEngine {
    public static ApiException handleException(Throwable e) {
        // Every call logs the stack trace, even for expected network failures.
        e.printStackTrace();
        ApiException ex;
        /**
         * 数据解析异常错误处理
         */
        if (e instanceof JsonParseException
                || e instanceof JSONException
                || e instanceof ParseException) {
            ex = new ApiException(e.getMessage(), 1001);
            ex.setMessage("数据异常");
            return ex;
        }
        /**
         *连接服务器异常
         */
        if (e instanceof ConnectException
                || e instanceof UnknownHostException) {
            ex = new ApiException(e.getMessage(), 1002);
            ex.setMessage("无法连接到服务器");
            return ex;
        }
        /**
         * 证书出错
         */
        if (e instanceof SSLHandshakeException) {
            ex = new ApiException(e.getMessage(), 1005);
            ex.setMessage("证书出错");
            return ex;
        }
        /**
         * 连接超时
         */
        if (e instanceof SocketTimeoutException) {
            ex = new ApiException(e.getMessage(), 1006);
            ex.setMessage("网络连接超时");
            return ex;
        } else {
            // Anything unmatched gets code 1000 and keeps its own message, with a generic fallback
            // text only when that message is null or empty.
            ex = new ApiException(e.getMessage(), 1000);
            ex.setMessage(TextUtils.isEmpty(e.getMessage()) ? "未知错误" : e.getMessage());
            return ex;
        }
    }


    public static ApiException getApiException(IError error) {
        return new ApiException(error.getMsg(), error.getCode());
    }
}

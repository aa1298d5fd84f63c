/*
 * Stand-in for the Huawei HMS push SDK (HMS Core is not on this device or on Maven Central): a
 * plain stand-in with the members the push SDK calls. It delivers no token by itself.
 */
package com.huawei.hms.common;

public class ApiException extends Exception {
    public ApiException(String message) {
        super(message);
    }
}

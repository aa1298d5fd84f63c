/*
 * Stand-in for the OPPO (HeyTap) push SDK (on no registry this build can use): a plain stand-in
 * with the members the push SDK calls. It delivers no register id by itself.
 */
package com.heytap.msp.push.callback;

public interface ICallBackResultService {
    void onRegister(int responseCode, String registerId);

    void onUnRegister(int responseCode);

    void onGetPushStatus(int responseCode, int status);

    void onGetNotificationStatus(int responseCode, int status);

    void onSetPushTime(int responseCode, String pushTime);
}

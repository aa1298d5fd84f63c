/*
 * Forwards each new HMS push token to ManagerPush.hwToken after the base service has handled it.
 */
package com.garnedor.push.huawei;

import com.huawei.hms.push.HmsMessageService;
import com.garnedor.push.manager.ManagerPush;

public class HWPushMessageService extends HmsMessageService {
    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        ManagerPush.hwToken.setValue(token);
    }

}

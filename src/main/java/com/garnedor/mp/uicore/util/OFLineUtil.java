/*
 * Holds one shared instance with two connection flags and passes disconnect, connect and status
 * calls to whatever IIMService ARouter resolves on each call. Both online methods first
 * disconnect, then set the connecting flag, then start a connect, one with auth and one without.
 * When no service resolves, those calls do nothing and isConnected returns false.
 */
package com.garnedor.mp.uicore.util;

import com.alibaba.android.arouter.launcher.ARouter;
import com.garnedor.mp.uicore.crossmodule.IIMService;

public class OFLineUtil {
    private static OFLineUtil instance = null;
    private static final Object LOCK = new Object();

    /**
     * The flags are only stored here; nothing in this class clears isConnecting or sets
     * isConnectFailed, so callers own those changes.
     */
    private boolean isConnecting = false;
    private boolean isConnectFailed = false;

    private OFLineUtil() {
    }

    public static OFLineUtil getInstance() {
        // The outer check skips the lock once the instance exists. The inner check stops two
        // threads that both saw null from each building an instance.
        if ( instance == null ) {
            synchronized ( LOCK ) {
                if ( instance == null ) {
                    instance = new OFLineUtil();
                }
            }
        }
        return instance;
    }


    public boolean isConnecting() {
        return isConnecting;
    }

    public void setConnecting(boolean connecting) {
        isConnecting = connecting;
    }
    public boolean isConnectFailed() {
        return isConnectFailed;
    }

    public void setConnectFailed(boolean connectFailed) {
        isConnectFailed = connectFailed;
    }


    /**
     * IMService 断线
     */
    public void setOffLine (){
        IIMService iimService = ARouter.getInstance().navigation(IIMService.class);
        if (iimService != null) {
            iimService.disConnect();
        }

    }

    /**
     * IMService 断线 重新登陆
     */
    public void setOnlineNoOauth(){
        setOffLine();
        setConnecting(true);
        IIMService iimService = ARouter.getInstance().navigation(IIMService.class);
        if (iimService != null) {
            iimService.connectNoOauth(null);
        }
    }

    /**
     * IMService 断线 重新token
     */
    public void setOnline(){
        setOffLine();
        setConnecting(true);
        IIMService iimService = ARouter.getInstance().navigation(IIMService.class);
        if (iimService != null) {
            iimService.connect(null);
        }
    }

    public boolean isConnected (){
        IIMService iimService = ARouter.getInstance().navigation(IIMService.class);
        if (iimService != null) {
            return iimService.isConnectIMServser();
        }
        return false;
    }
}

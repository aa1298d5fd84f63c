/*
 * Process-wide singleton that holds the current user's RosterBean for later reads.
 */
package com.garnedor.mp.uicore.holder;

import com.garnedor.mp.sdk.core.bean.RosterBean;

/**
 * 存储当前用户的个人资料以便后续使用
 */

public class MyInfoHolder {

    private MyInfoHolder() {}

    /**
     * The nested class is initialized on the first getInstance call, which gives lazy, thread-safe
     * creation without explicit locking.
     */
    private static class SingletonHolder {
        private static final MyInfoHolder INSTANCE = new MyInfoHolder();
    }

    public static MyInfoHolder getInstance() {
        return MyInfoHolder.SingletonHolder.INSTANCE;
    }

    /**
     * Null until setMyRosterBean is called.
     */
    private RosterBean myRosterBean;

    public RosterBean getMyRosterBean() {
        return myRosterBean;
    }

    public void setMyRosterBean(RosterBean myRosterBean) {
        this.myRosterBean = myRosterBean;
    }
}

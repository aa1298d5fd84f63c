/*
 * Implements every IIMService method as a no-op, except disConnect, which increments a public
 * static counter. loginBefore and isConnectIMServser always return false, so callers see a module
 * that is neither logged in nor connected. The counter is shared by all instances and never reset
 * here, so a test must zero it or record its starting value before acting.
 */
package com.garnedor.mp.uicore.crossmodule;

import android.app.Activity;
import android.content.Context;

import com.garnedor.mp.sdk.core.bean.RosterBean;
import com.garnedor.mp.sdk.core.callback.ResultCallback;
import com.garnedor.mp.sdk.core.observer.OnLineStatusObserver;

import java.util.List;

/** An IM module for tests: counts the disconnects it is asked for. */
public class RecordingIMService implements IIMService {
    /**
     * Counts disConnect calls across all instances since the counter was last set.
     */
    public static int disconnects;

    @Override
    public void disConnect() {
        disconnects++;
    }

    @Override
    public void init(Context context) {
    }

    @Override
    public void logout(Activity context) {
    }

    @Override
    public void connect(ResultCallback callback) {
    }

    @Override
    public void connectNoOauth(ResultCallback callback) {
    }

    @Override
    public boolean loginBefore() {
        // Always false, so callers see no earlier login.
        return false;
    }

    @Override
    public void addGroupMembers(String userid, List<RosterBean> members, String roomId, ResultCallback<Boolean> listener) {
    }

    @Override
    public void searchContactOnAddGroupMember(String keyWord, String userId, String platId, ResultCallback<List<RosterBean>> callback) {
    }

    @Override
    public void registerOnLineObserver(OnLineStatusObserver onLineStatusObserver) {
    }

    @Override
    public void removeOnLineObserver(OnLineStatusObserver onLineStatusObserver) {
    }

    @Override
    public boolean isConnectIMServser() {
        // Always false, so callers see no IM server connection.
        return false;
    }

    @Override
    public void clearChatMessageData(Context context) {
    }

    @Override
    public void setPubPlatTopStatus(String pubId, boolean isTop, ResultCallback<Boolean> callback) {
    }

    @Override
    public void createGroup(List<RosterBean> members, ResultCallback<String> callback) {
    }
}

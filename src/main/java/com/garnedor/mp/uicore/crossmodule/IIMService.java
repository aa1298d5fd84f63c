/*
 * Defines the ARouter provider contract for the instant-messaging module: connecting to the IM
 * server with or without OAuth, disconnecting and logging out, checking connection state, adding
 * and removing online-status observers, managing group members, clearing conversation data and
 * pinning public-account chats. Most results arrive later through ResultCallback, while
 * loginBefore and isConnectIMServser answer at once. An observer passed to registerOnLineObserver
 * should be removed with removeOnLineObserver using the same instance.
 */
package com.garnedor.mp.uicore.crossmodule;

import android.app.Activity;
import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.garnedor.mp.sdk.core.bean.RosterBean;
import com.garnedor.mp.sdk.core.callback.ResultCallback;
import com.garnedor.mp.sdk.core.observer.OnLineStatusObserver;

import java.util.List;

/**
 * Callers fetch an implementation through ARouter, which calls IProvider.init(Context) before
 * handing out the instance for the first time.
 */
public interface IIMService extends IProvider {

    /**
     * 退出登录
     *
     * @param context
     */
    public void logout(final Activity context);

    /**
     * 连接融云
     *
     * @param callback
     */
    public void connect(final ResultCallback callback);

    /**
     * 解除连接融云
     */
    public void disConnect();

    /**
     * 连接融云，无须oAuth
     *
     * @param callback
     */
    public void connectNoOauth(final ResultCallback callback);

    /**
     * 是否已连接融云
     *
     * @return
     */
    public boolean loginBefore();

    /**
     * @descrie 添加群成员
     */
    public void addGroupMembers(String userid, List<RosterBean> members, String roomId, final ResultCallback<Boolean> listener);

    /**
     * 模糊查询联系人 (添加群成员)
     */
    public void searchContactOnAddGroupMember(String keyWord, String userId, String platId, ResultCallback<List<RosterBean>> callback);

    /**
     * 连接状态监听
     *
     * @param onLineStatusObserver
     */
    public void registerOnLineObserver(OnLineStatusObserver onLineStatusObserver);

    /**
     * 移除连接监听状态
     *
     * @param onLineStatusObserver
     */
    public void removeOnLineObserver(OnLineStatusObserver onLineStatusObserver);

    /**
     * IM 是否连接了服务器
     *
     * @return
     */
    public boolean isConnectIMServser();

    /**
     * 清空指定IM聊天会话数据
     */
    public void clearChatMessageData(Context context);

    /**
     * 设置公众号聊天会话的置顶状态
     */
    public void setPubPlatTopStatus(String pubId, boolean isTop, ResultCallback<Boolean> callback);

    /**
     * Creates a group from the given roster members and reports a String result through the
     * callback.
     */
    public void createGroup(List<RosterBean> members, final ResultCallback<String> callback);
}

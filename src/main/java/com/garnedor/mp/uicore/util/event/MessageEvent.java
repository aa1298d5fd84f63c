/*
 * Defines integer event codes and a small event object that pairs one of these codes with any
 * payload. Instances come from getInstance, because the constructor is protected. The constructor
 * passes the type and payload up to the SDK parent and also keeps its own copies in data and
 * eventType. The codes fall in two ranges, 10001–10019 and 100019–100031, and no two constants may
 * share a value, since the value is the only thing that separates them.
 */
package com.garnedor.mp.uicore.util.event;

import com.garnedor.mp.sdk.core.utils.event.MessageEventSDK;

public class MessageEvent extends MessageEventSDK {


    /**
     * 通讯录的组织机构 返回上一层
     */
    public final static int CONTACT_ORGANIZE_BACK = 10007;


    /**
     * 已经获取了数据的条目数，刷新到mainactivity
     */
    public final static int GOT_LINKMAN_COUNT = 10005;


    /**
     * 改变底部分栏提示红点
     */
    public final static int NOTIFY_ZONE_COUNT = 100024;

    /**
     * 通知朋友圈指定位置刷新数据
     */
    public final static int NEWS_NOTIFY_POSITION = 100020;

    /**
     * 通知朋友圈指定位置刷新评论数据
     */
    public final static int NEWS_NOTIFY_POSITION_COMMENT = 100021;

    /**
     * 通知朋友圈指定位置刷新数据 删除评论
     */
    public final static int NEWS_NOTIFY_POSITION_DELETE = 100022;

    /**
     * 点赞 通知朋友圈指定位置刷新数据
     */
    public final static int NEWS_NOTIFY_POSITION_PRAISE = 100023;


    /**
     * 点赞用户列表
     */
    public final static int NEWS_NOTIFY_PRAISE_USER_LIST = 100025;

    /**
     * 重新获取工作圈评论
     */
    public final static int REGET_ZONE_COMMENTS = 10003;

    /**
     * The value 100019 differs from GROUP_REGET_LIST's 10019 only by an extra zero, so check the
     * digit count carefully when adding or editing a code.
     */
    public final static int REGET_ZONE_PRAISE = 100019;


    /**
     * 显示修改标题的对话框
     */
    public final static int ZONE_NOTIFY_TITLE = 10001;


    /**
     *  display to user one dialog to select dept and person
     */
    public final static int SHOW_SELECT_DEPT_DIALOG = 10002;


    /**
     * 留言/评论 输入框
     */
    public final static int SHOW_COMMENT_INPUT_VIEW = 10004;

    /**
     * 通知列表项的提示条数变化
     */
    public final static int ZONE_NOTIFY_POSITION = 10006;



    /**
     * 返回首页
     */
    public final static int CLICKED_HOME_BUTTON = 10008;

    /**
     * 返回未读消息
     */
    public final static int UNREAD_COUNT = 10009;

    /**
     * 查看常用组
     */
    public final static int NOTIFY_GROUP_LIST = 10010;

    /**
     * 刷新联系人列表
     */
    public final static int NOTIFY_CONTACT_LIST = 10011;

    /**
     * 刷新消息列表
     */
    public final static int NOTIFY_MSG_LIST = 100026;



    /**
     * 刷新底部导航
     */
    public final static int NOTIFY_BOTTOMNAVIGATION = 100027;


    public final static int UPDATE_PUBPLAT_LIST = 10013;


    /**
     * 评论被点击
     */
    public final static int ZONE_CLICKED_COMMENT_ITEM = 10014;

    /**
     * 刷新工作圈列表
     */
    public final static int ZONE_REGET_LIST = 10015;
    public final static int CONTACT_REGET_LIST = 10016;


    /**
     * zondetail 重置点赞列表
     */
    public final static int ZONE_DETAIL_RESET_PRAISE_SIZE = 10018;

    /**
     * zondetail 重置评论列表
     */
    public final static int ZONE_DETAIL_RESET_COMMENT_SIZE = 10017;


    /**
     * 刷新群组列表
     */
    public final static int GROUP_REGET_LIST = 10019;




    /**
     * 设置会议悬浮窗信息
     */
    public final static int MEETING_SET_FLOATING_VIEW = 100028;

    public final static int ZONE_LIST_SUCCESS = 100029;

    /**
     * 刷新会议列表
     */
    public final static int MEETING_REGET_LIST = 100030;

    /**
     * 设置会议悬浮窗信息返回
     */
    public final static int MEETING_SET_FLOATING_VIEW_BACK= 100031;



    /**
     * The payload is final and set once in the constructor, while eventType below is not final, so
     * a holder can reassign the type after construction but never the payload.
     */
    public final Object data;

    public int eventType;

    /**
     * Protected, so outside code builds events through getInstance rather than calling new.
     */
    protected MessageEvent(int type, Object data) {
        super(type, data);
        this.data = data;
        this.eventType = type;

    }

    /**
     * 获取事件
     */
    public static MessageEvent getInstance(int type, Object data) {
        // Each call makes a new object; nothing is cached or reused.
        return new MessageEvent(type, data);
    }



}

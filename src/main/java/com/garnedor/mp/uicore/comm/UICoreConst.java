/*
 * Collects the string keys that screens use for Intent extras, Bundle arguments and preference
 * entries, along with a few fixed values, a default limit and user-visible labels. A sender and a
 * receiver both refer to the same constant, so changing a key's value here changes it on both
 * sides at once. Values written by an older build under the old value will no longer be found
 * after a change.
 */
package com.garnedor.mp.uicore.comm;

import com.garnedor.mp.sdk.core.constant.SDKConst;

public class UICoreConst {

    /**
     * Each key below is compared by its string value, not its constant name, so any two constants
     * with equal values would collide in the same Bundle.
     */
    public static final String INTENT = "intent";
    public static final String TITLE = "title";
    public static final String POSITION = "position";
    public static final String ID = "id";
    public static final String USERID = "userID";
    public static final String ROOMID = "roomID";
    public static final String ROOMNAME = "roomName";
    /**
     * The stored key is friendInfo, not the constant's name, so anything that reads the extra by
     * its literal string must use friendInfo.
     */
    public static final String SELECTED_ROSTER_BEAN = "friendInfo";
    public static final String PICK_PARAMS = "selectedpeopleparambean";


    public static final String STATE = "state";

    /**
     * 二维码
     */
    public static final String KRYTYPE = "keytype";

    /**
     * 应用中心
     */
    public static final String URL = "url";
    public static final String NAME = "name";
    public static final String ORGID = "orgId";

    /**
     * 会议显示用户状态动态显示
     */
    public static final String LINITNUM = "limitCount";

    /**
     * 图片选择
     */
    /**
     * 默认最大选中大小
     */
    public static final long DEFAULT_SELECTED_MAX_SIZE = 188743680L;
    /**
     * This key holds a count, whereas DEFAULT_SELECTED_MAX_SIZE above is a size limit of
     * 188743680, which is 180 × 1024 × 1024 (180 MiB if counted in bytes).
     */
    public static final String MAX_SELECT_COUNT = "max_select_count";
    /*是否为单选*/
    public static final String IS_SINGLE = "is_single";
    /*是否需要确认*/
    public static final String IS_CONFIRM = "is_confirm";

    /**
     * 聊天信息
     */
    public static final String FILE = "file";
    public static final String TYPE = "type";
    public static final String PUBID = "pubId";
    public static final String TEXT = "text";
    //定位信息
    public static final String ADDRESS_ID = "ADDRESS_ID";

    /**
     * 收藏
     */
    public static final String COLLECTID = "collectId";

    //sharePreference存储头像信息的xml的缓存名
    public static String HEAD_SPNAME = SDKConst.HEAD_SPNAME;

    /**
     * 公共sp存储文件名称
     */
    public static final String SPNAME = "";

    /**
     * ProcessJSBridge中使用
     */
    public static final String FILEPATH = "filepath";
    public static final String WEBACTIVITY = "jqxWebActivity";

    /**
     * 用于跳转图片预览
     */
    public static final String INCLUDE = "include";

    public static final String OPENDOOR="OpenDoor";

    /**
     * This flag and SEARCH_KEY are used as a pair: one marks that a screen was opened from search,
     * and the other carries the query text.
     */
    public static final String FROMSEARCH = "fromSearch";
    public static final String SEARCH_KEY = "searchKey";


    //圈子回复
    public static final String REDTHEME = "redTheme";           //默认的,红色
    /**
     * Together with REDTHEME, the default, these are the theme values that can be passed under the
     * THEME key.
     */
    public static final String ORANGETHEME = "orangeTheme";     //橙色
    public static final String BLUETHEME = "blueTheme";     //蓝色--服务号

    public static final String VALUE = "value";

    //键
    public static final String TOP = "top";//置顶
    /**
     * Both this key and TOP are setting keys, while SAVE, DELETE and ADDMEM below are values that
     * can be passed with them.
     */
    public static final String NODISRUB = "noDisturb";//消息免打扰
    //值
    public static final String SAVE = "save"; //保存
    /**
     * The value is reduce, not delete, so receivers must compare against this constant, and the
     * same holds for ADDMEM's value increase.
     */
    public static final String DELETE = "reduce";//删除
    public static final String ADDMEM = "increase";//添加
    public static final String NUM = "num";     //未读消息提示
    public static final String ISADD = "isAdd";//是否加入
    public static final String ADDED = "added";

    /**
     * 用于区分单人或者群组的开门
     */
    public static final String SHOWUSER = "ShowUser";
    public static final String SHOWFILE = "ShowFile";


    /**
     * 用于区分添加（邀请）群组成员的类型(讨论组或者日程)
     */
    public static final String ADDGROUP = "AddGroup";
    public static final String SCANLOGIN = "ScanLogin";

    /**
     * 圈子重点信息的类型
     */
    public static final String AUTOLOGIN = "AUTOLOGIN";


    public static final String MODEFRAMEBEAN = "modeFrameBean";
    /**
     * This key (isConfirm) is a different string from IS_CONFIRM (is_confirm), so the two cannot
     * be used in place of each other.
     */
    public static final String ISCONFIRM = "isConfirm";

    public static final String BID = "bid";
    //初始化默认主题
    public static final String INITDEFAULETHEME = "initDefaultTheme";

    //广告界面和版本更新界面需要的参数
    public static final String UPDATEVERSION = "updateVersion";
    public static final String THEME = "theme";
    /**
     * The stored strings here and on the next line are spelled ascertisement, so readers must use
     * these constants rather than typing the word again.
     */
    public static final String ADVERTISEMENT = "ascertisement";
    public static final String ADVERTISEMENTURL = "ascertisementurl";
    public static final String ICONISCIRCLR = "icon_is_circle";
    public static final String IS_MUST_UPDATE="is_must_update";

    /**
     * 公众号
     */
    public static final String PLATID = "platId";
    public static final String PLATTYPE = "platType";
    public static final String PLATNAME = "platName";
    public static final String PLATHEADURL = "platHeadUrl";
    /**
     * The value is pubPlateBean, which differs from the constant name and from PLATID's style, and
     * the receiver must look it up by this exact value.
     */
    public static final String PUBPLATBEAN = "pubPlateBean";

    /**
     * 收藏
     */
    public static final String WITHDRAW = "撤回";
    /**
     * Unlike the keys above, these are user-visible Chinese action labels, so any code that
     * matches menu entries by their text depends on these exact strings.
     */
    public static final String TRANSMIT = "转发";
    public static final String COPY = "复制";
    public static final String COLLECT = "收藏";
    public static final String COLLECT_BEAN = "collectBean";
}

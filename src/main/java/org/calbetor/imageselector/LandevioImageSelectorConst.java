/*
 * Groups constants in one place: two reassignable static strings, a default size limit, and many
 * final string keys and labels. The size limit is 30 * 1024 * 1024 = 31,457,280 bytes, computed as
 * an int well within range before it is widened to long. Callers match these values exactly, so
 * changing a value changes the key or label itself for every user of the constant.
 */
package org.calbetor.imageselector;

import com.garnedor.mp.sdk.core.constant.SDKConst;

/**
 * ImageSelector常量
 */
public class LandevioImageSelectorConst {

    /**
     * Not final. It starts empty and can be reassigned at runtime, and every reader sees the new
     * value.
     */
    public static String SANDBOX_USER_ID = "";
    public static final String SPNAME = "";
    /**
     * Also not final, so it can be replaced at runtime. It starts from SDKConst.HEAD_SPNAME when
     * the class is initialised.
     */
    public static String HANDERSPNAME = SDKConst.HEAD_SPNAME;

    /**
     * 单选模式
     */
    public static final String IS_SINGLE = "is_single";
    /**
     * 默认选择文件的size
     */
    public static final long DEFAULT_SELECTED_MAX_SIZE = 30 * 1024 * 1024;
    /**
     * 最大可选数量
     */
    public static final String MAX_SELECT_COUNT = "max_select_count";

    /**
     * Holds "is_confirm", which differs from ISCONFIRM's "isConfirm"; the two are not
     * interchangeable.
     */
    public static final String IS_CONFIRM = "is_confirm";

    /**
     * 是否更新升级
     */
    public static final String IS_MUST_UPDATE = "is_must_update";

    /**
     * 选择人弹出框
     */
    public static final String INCLUDE = "include";

    public static final String PUBID = "pubId";
    public static final String ORGID = "orgId";
    public static final String AUTOLOGIN = "AUTOLOGIN";
    public static final String SCANLOGIN = "ScanLogin";
    public static final String SELECTED_ROSTER_BEAN = "friendInfo";
    public static final String CHOOSE_PERSON_PARAM_BEAN = "selectedpeopleparambean";
    public static final String MODEFRAMEBEAN = "modeFrameBean";
    /**
     * Go by the values here: DELETE holds "reduce" and ADDMEM holds "increase".
     */
    public static final String DELETE = "reduce";
    public static final String ADDMEM = "increase";
    public static final String ADDGROUP = "AddGroup";
    public static final String ROOMNAME = "roomName";
    public static final String USERID = "userID";
    public static final String ROOMID = "roomID";
    public static final String ADDRESS_ID = "ADDRESS_ID";
    //图片加载
    public static final String POSITION = "position";
    public static final String URL = "url";

    //文件预览
    public static final String ISADD = "isAdd";

    //公众号
    public static final String NUM = "num";
    public static final String BID = "bid";
    public static final String PLATID = "platId";
    public static final String PLATNAME = "platName";
    public static final String PLATHEADURL = "platHeadUrl";
    public static final String PLATTYPE = "platType";
    public static final String TOP = "top";
    public static final String NODISRUB = "noDisturb";
    public static final String INTENT = "intent";
    public static final String FILEPATH = "filepath";
    public static final String ICONISCIRCLR = "icon_is_circle";
    public static final String BLUETHEME = "blueTheme";
    public static final String REDTHEME = "redTheme";
    public static final String ORANGETHEME = "orangeTheme";
    public static final String SHOWFILE = "ShowFile";
    public static final String SHOWUSER = "ShowUser";
    public static final String UPDATEVERSION = "updateVersion";
    public static final String PUBPLATBEAN = "pubPlateBean";
    /**
     * These four hold Chinese label text rather than key names, so any comparison against them
     * must use the exact characters.
     */
    public static final String WITHDRAW = "撤回";
    public static final String COPY = "复制";
    public static final String COLLECT = "收藏";
    public static final String TRANSMIT = "转发";
    public static final String SAVE = "save";
    public static final String FILE = "file";
    public static final String COLLECTID = "collectId";
    public static final String COLLECT_BEAN = "collectBean";
    public static final String FROMSEARCH = "fromSearch";
    public static final String ADDED = "added";
    public static final String NAME = "name";
    public static final String ISCONFIRM = "isConfirm";
    public static final String KRYTYPE = "keytype";
    public static final String LINITNUM = "limitCount";
    public static final String VALUE = "value";
    public static final String INITDEFAULETHEME = "initDefaultTheme";
    /**
     * The values hold "ascertisement" and "ascertisementurl", and lookups must use exactly that
     * spelling.
     */
    public static final String ADVERTISEMENT = "ascertisement";
    public static final String ADVERTISEMENTURL = "ascertisementurl";
    public static final String OPENDOOR = "OpenDoor";
    public static final String TEXT = "text";
    public static final String STATE = "state";
    public static final String WEBACTIVITY = "jqxWebActivity";
    public static final String SEARCH_KEY = "searchKey";
    public static final String TITLE = "title";


    /**
     * These generic keys share short values such as "id" and "type", so two different features
     * using them under the same container would collide.
     */
    public static final String ID = "id";
    public static final String THEME = "theme";
    public static final String TYPE = "type";

}

/*
 * Holds the ARouter path strings that modules use to open each other's activities and fragments,
 * or to fetch each other's providers, without depending on each other at compile time. ARouter
 * treats the first path segment as the group, so every path here starts with "/" and has at least
 * two segments. A target registered with @Route must carry exactly the same string, because
 * ARouter finds routes by exact string match.
 */
package com.garnedor.mp.uicore.comm;

/**
 * Description: 控制路由
 */
public class ARouterConst {

    public static final String AROUTER_LOGIN_ACTIVITY = "/login/loginactivity"; //登录模块的主页面

    public static final String AROUTER_CONTACT_FRAGMENT = "/contact/contactfragment"; //联系人模块的主页面

    public static final String AROUTER_ORGANIZE_FRAGMENT = "/contact/organizefragment"; //组织模块的主页面

    public static final String AROUTER_CONTACT_MANAGER_FRAGMENT = "/contact/contactmanagerfragment"; //通讯录管理

    public static final String AROUTER_CONTACT_INFO_FRAGMENT = "/contact/contactInfoactivity"; //联系人信息

    /**
     * This sits next to the contact-info path above in the same contact group; callers pick one of
     * the two paths, and each resolves to its own registered target.
     */
    public static final String AROUTER_CONTACT_INFO_JXD = "/contact/contactinfojxdactivity"; //联系人信息

    public static final String AROUTER_ADD_CONTACT_ACTIVITY = "/contact/addcontactfragment"; //添加联系人

    /**
     * For a fragment path, ARouter's navigation() returns a new Fragment instance rather than
     * starting a screen, so the caller must attach it itself.
     */
    public static final String AROUTER_NEWS_FRAGMENT = "/news/newsfragment"; //消息模块主页面

    public static final String AROUTER_TODO_ACTIVITY = "/todo/todoactivity"; //代办事宜

    public static final String AROUTER_ZONEACTIVITY = "/zone/zoneactivity"; //圈子

    public static final String AROUTER_ZONEDETAILACTIVITY = "/zone/zonedetailactivity"; //圈子详情

    public static final String AROUTER_OUT_CHAIN_ACTIVITY = "/zone/zoneoutchainactivity"; //圈子外链

    /**
     * The path's segment keeps an uppercase A (mainActivity), unlike most lowercase paths here,
     * and must be matched exactly.
     */
    public static final String AROUTER_MAIN_ACTIVITY = "/main/mainActivity"; //app主页面

    public static final String AROUTER_ZONE_SEARCH = "/zone/zoneSearchActivity"; //圈子搜索

    public static final String AROUTER_ZONE_FRAGMENT = "/zone/zonefragment"; //圈子主页面

    public static final String AROUTER_NEWS_SEARCH = "/news/newsSearchActivity"; //消息搜索

    /**
     * It ends in the same get_pubplat_info segment as AROUTER_COMMON_CROSSMODULE, but the first
     * segments differ (pubplat and common_service), so the two are separate routes in separate
     * groups.
     */
    public static final String AROUTER_GET_PUBPLAT_INFO = "/pubplat/get_pubplat_info";//公众号详情

    public static final String AROUTER_PUBPLAT_DETAIL_ACTIVITY = "/pubplat/pubplatDetailActivity";//公众号详情

    public static final String AROUTER_MEETING_DETAIL = "/meeting/meetingDetailActivity"; //会议详情

    /**
     * This person-picker path and the organization-picker path below are both in the contact
     * group, so ARouter loads their route entries together.
     */
    public static final String AROUTER_CHOOSE_USER = "/contact/select_user";//选人页面组件化路由

    public static final String AROUTER_CHOOSE_ORGS = "/contact/select_orgs";//选组织页面组件化路由


    /**
     * Although named for contact info, this path and the next one are in the common group, not the
     * contact group, so they are registered apart from the /contact info pages above.
     */
    public static final String AROUTER_CONTACT_MINE_INFO_ACTIVITY = "/common/mineinfoactivity"; //联系人信息
    public static final String AROUTER_CONTACT_MINE_INFO_JXD_ACTIVITY = "/common/mineinfojxdactivity"; //联系人信息

    /*公用模块*/
    public static final String AROUTER_COMMON_CROSSMODULE = "/common_service/get_pubplat_info";//获取公账号信息

    /*公共微应用大搜索*/
    public static final String AROUTER_COMMON_GLOBAL_SEARCH = "/common/globalSearchActivity";//全局搜索

    /*通讯录模块*/
    public static final String AROUTER_CONTACT_CROSSMODULE = "/contact_service/get_linkman_list";//获取联系人列表


    /*---------------------------------------------使用get请求的start-----------------------------------------------------------*/

    //IM模块
    //重连接im服务
    public static final String AROUTER_RECONNECT_IM_SERVICE = "/im_service/recconect_im_service";
    //重连接圈子服务
    public static final String AROUTER_RECONNECT_ZONE_SERVICE = "/zone_service/recconect_zone_service";

    //JQXSERVICE模块
    public static final String AROUTER_JQX_SERVICE = "/jqx_service/common_service";


    /*---------------------------------------------使用get请求的end-----------------------------------------------------------*/


    /*---------------------------------------------使用navigation请求的start-----------------------------------------------------------*/
    /**
     * IM模块
     */
    //IMchat
    public static final String AROUTER_IM_CHAT_ACTIVITY = "/im/chatActivity";
    //聊天记录
    public static final String AROUTER_IM_CHAT_HISTORY_ACTIVITY = "/im/chatHistoryActivity";
    //聊天头像信息
    public static final String AROUTER_IM_CHAT_AVASTERINFO_ACTIVITY = "/im/chatAvasterInfoActivity";
    //群组列表
    public static final String AROUTER_IM_GROUP_LIST = "/im/grouplist/grouplist";
    //文件下载管理
    public static final String AROUTER_IM_FILE_DOWN_ACTIVITY = "/im/fileDownActivity";

    //圈子公告
    public static final String AROUTER_NEWS_NOTICE_ACTIVITY = "/im/newsnoticeactivity";

    //新消息提醒
    public static final String AROUTER_NEW_MESSAGES_SETTINGS_ACTIVITY = "/im/new_messages_settings_activity";
    //查看Phone类型的联系人信息
    public static final String AROUTER_CONTACT_PHONE_INFO_FRAGMENT = "/im/chatPhoneContactInfoActivity";

    /**
     * Instant messaging -查看本地的图片预览放大效果
     */
    public static final String AROUTER_IM_PHOTO_ACTIVITY = "/im/PhotoActivity";
    /**
     * Instant messaging - 查看地图详情
     */
    public static final String AROUTER_IM_LOCATINOG_ACTIVITY = "/im/ShowLocationActivity";

    /**
     * Instant messaging - 语音
     */
    public static final String AROUTER_IM_COLLECT_VOICE_ACTIVITY = "/im/voiceDetailActivity";
    /**
     * Instant messaging -文本详情
     */
    public static final String AROUTER_IM_COLLECT_TEXT_ACTIVITY = "/im/textDetailActivity";

    /*
   会议
     */

    //音频会议邀请
    public static final String AROUTER_MEETING_AUDIO_INVITATION_ACTIVITY = "/meeting/audioMeetingInvitationActivity";


    public static final String AROUTER_MEETING_VIDEO_INVITATION_ACTIVITY = "/meeting/videMeetingInvitationActivity";

    //音频会议
    public static final String AROUTER_MEETING_AUDIO_JXD_ACTIVITY = "/meeting_jxdui/audiomeetingactivity";
    //音频会议
    public static final String AROUTER_MEETING_AUDIO_RONG_ACTIVITY = "/meeting_rongui/audiomeetingactivity";

    //视频会议
    public static final String AROUTER_MEETING_VIDEO_JXD_ACTIVITY = "/meeting_jxdui/videomeetingactivity";

    /**
     * This Rong variant of the video meeting screen pairs with the jxd variant above; the
     * meeting_jxdui and meeting_rongui prefixes put the two in different route groups, and the
     * caller picks one.
     */
    public static final String AROUTER_MEETING_VIDEO_RONG_ACTIVITY = "/meeting_rongui/videomeetingactivity";



    //旧版本视频会议
    public static final String AROUTER_IM_VIDEO_MEETING_INVITATION_ACTIVITY = "/meeting/video_meeting_invitation_activity";
    //旧版本音频会议
    public static final String AROUTER_IM_AUDIO_MEETING_INVITATION_ACTIVITY = "/meeting/audio_meeting_invitation_activity";

    /**
     * The meetingcall group is separate from the meeting group used by the invitation paths above,
     * so changing either prefix moves the route into another group.
     */
    public static final String AROUTER_MEETING_GROUPCALL_INVITE_PEOPLE_ACTIVITY = "/meetingcall/groupCallInvitePeopleActivity";

    //插件库主页
    public static final String AROUTER_100_JXD = "/plugin/librarymainactivity";


    /**
     * 插件
     */
    public static final String AROUTER_REGISTED_PRODUCTS = "/plugin/registedproducts";  //拥有的插件列表
    /*---------------------------------------------使用navigation请求的end-----------------------------------------------------------*/

}

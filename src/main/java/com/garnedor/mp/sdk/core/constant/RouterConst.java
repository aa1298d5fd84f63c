/*
 * Defines string route paths used to open screens, pick contacts, files or images, and reach
 * meeting and call modules. Each value is a slash-separated path whose first segment names a
 * group, such as uicore, im, contact or videocall. The class holds only static constants, so
 * callers read them directly without creating an instance.
 */
package com.garnedor.mp.sdk.core.constant;

public class RouterConst {

    /**
     * 通用web页面的route;
     */
    public static final String WEB_ACTIVITY = "/uicore/webactivity";
    /**
     * Routes to the main screen and to the instant-messaging chat and chat-history screens.
     */
    public static final String AROUTER_MAIN_ACTIVITY = "/main/mainActivity";
    public static final String AROUTER_IM_CHAT_ACTIVITY = "/im/chatActivity";
    public static final String AROUTER_IM_CHAT_HISTORY_ACTIVITY = "/im/chatHistoryActivity";

    public static final String SCAN_ACTIVITY = "/uicore/scanactivity";
    /**
     * Two alternative meeting UI implementation routes, one under each of two separate meeting
     * groups.
     */
    public static final String AROUTER_MEETING_UI_JXD_IMPL = "/meeting_jxdlib/ui_impl";
    public static final String AROUTER_MEETING_UI_RONG_IMPL = "/meeting_rongui/ui_impl";

    public static final String MEETING_CALL_CROSS_MODULE_SERVICE = "/meetingcalllib/meetingCrossModuleService";

    public static final String AROUTER_MEETING_AUDIO_JXD_ACTIVITY = "/meeting_jxdui/audiomeetingactivity";
    public static final String AROUTER_MEETING_VIDEO_JXD_ACTIVITY = "/meeting_jxdui/videomeetingactivity";

    /**
     * Selection routes for users, organisations, files and contacts; files and contacts sit under
     * the plugin group rather than contact.
     */
    public static  final String AROUTER_CHOOSE_USER = "/contact/select_user";
    public static  final String AROUTER_CHOOSE_ORGS = "/contact/select_orgs";
    public static  final String AROUTER_SELECT_FILE = "/plugin/fileselectionlistactivity";
    public static  final String AROUTER_SELECT_CONTACT = "/plugin/select_contact";

    public static  final String AROUTER_IMAGESELECTOR_ACTIVITY = "/uicore/imageselectoractivity";

    /**
     * 邀请多人音频
     */
    public static final String AROUTE_MEETING_GROUPCALL_INVITE_PEOPLE_ACTIVITY = "/meetingcall/groupCallInvitePeopleActivity";
    /**
     * Shares its last segment with the constant above but uses the videocall group instead of
     * meetingcall, so the two resolve to different paths.
     */
    public static final String AROUTER_GROUPCALL_INVITE_PEOPLE_ACTIVITY = "/videocall/groupCallInvitePeopleActivity";

    public static final String AROUTER_IM_AUDIO_MEETING_INVITATION_ACTIVITY = "/meeting/audio_meeting_invitation_activity";
    public static final String AROUTER_IM_VIDEO_MEETING_INVITATION_ACTIVITY = "/meeting/video_meeting_invitation_activity";

    public static  final String AROUTER_GROUPCALL_ACTIVITY = "/videocall/groupCallActivity";

}

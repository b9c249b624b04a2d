/*
 * Declares string constants used as event identifiers for tracking; the class holds only public
 * static final values and no behavior. Each value is the constant's name in lowercase except
 * REWARD_TASK_EVENT, whose value is rewark_task_event, so code comparing raw strings must use that
 * text as written.
 */
package com.peldavia.news.common.utils.track;

public class EventID {

    /**
     * Top-level events come first; the click constants below all end their values in _click.
     */
    public static final String MAIN_EVENT = "main_event";
    public static final String LOGIN_EVENT = "login_event";

    public static final String USER_CLICK = "user_click";
    public static final String USER_INFO_CLICK = "user_info_click";
    public static final String SETTING_CLICK = "setting_click";
    public static final String SHARE_CLICK = "share_click";

    // 兑换
    public static final String EXCHANGE_EVENT = "exchange_event";

    public static final String NEWS_LIST_EVENT = "news_list_event";
    public static final String VIDEO_LIST_EVENT = "video_list_event";
    public static final String NOVEL_LIST_EVENT = "novel_list_event";

    //小视频
    public static final String SMALL_VIDEO_EVENT = "small_video_event";

    // 获取验证码
    public static final String SMS_CODE_EVENT = "sms_code_event";

    // 点赞
    public static final String LIKE_EVENT = "like_event";

    // 收藏
    public static final String COLLECT_EVENT = "collect_event";

    // 商城
    public static final String SHOP_EVENT = "shop_event";

    // 任务
    public static final String REWARD_TASK_EVENT = "rewark_task_event";

    // 我的收藏
    public static final String COLLECTION_EVENT = "collection_event";

    // 活动
    public static final String CAMPAIGN_EVENT = "campaign_event";

    // 广告
    public static final String ADV_EVENT = "adv_event";

    // 复制邀请码
    public static final String INVITE_CODE_COPY_CLICK = "invite_code_copy_click";

    public static final String CUSTOMER_SERVICE_MANUAL_CLICK = "customer_service_manual_click";

    // 邀请码
    public static final String INVITE_CODE_EVENT = "invite_code_event";
}

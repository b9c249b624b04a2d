/*
 * Declares only public static final String constants, grouped by feature area, whose values are
 * Chinese labels for user actions, screens, share targets, payment outcomes and navigation tabs.
 * The class has no methods and no state. Each constant is a compile-time literal, so the compiler
 * copies its value into any class that reads it, and changing a value means rebuilding those
 * classes. Many constants share one value under different names, so code that receives one of
 * these strings cannot tell which constant it came from. Several values end in an underscore and
 * serve as prefixes for concatenation.
 */
package com.peldavia.news.common.utils.track;

/**
 * 事件常量定义类
 * 集中管理所有事件的名称值
 */
public class EventValue {

    // ==================== 邀请码相关事件值 ====================
    public static final String INPUT_INVITE_CODE = "输入邀请码";

    // ==================== 功能点击相关事件值 ====================
    public static final String CUSTOMER_SERVICE = "客服服务";
    /**
     * The separator is a full-width em dash (—), not a hyphen, so a string typed with "-" will not
     * equal this value.
     */
    public static final String CUSTOMER_SERVICE_HUMAN = "客服服务—人工客服";
    public static final String SPECIAL_MALL = "特卖商城";

    // ==================== 宝箱相关事件值 ====================
    public static final String OPEN_TREASURE_BOX = "打开百宝箱";

    // ==================== 登录页面相关事件值 ====================
    public static final String LOGIN_GUIDE_CONFIRM = "登录引导弹框—确定";
    /**
     * The login-guide dialog values use the em dash separator, while the login-screen values that
     * follow use "->". A string built to match either family must keep that family's separator
     * exactly.
     */
    public static final String LOGIN_GUIDE_CLOSE = "登录引导弹框—关闭";
    public static final String LOGIN_PAGE_PHONE = "登录界面->手机登录";
    public static final String LOGIN_PAGE_WECHAT = "登录界面->微信登录";
    public static final String LOGIN_PAGE_QQ = "登录界面->QQ登录";
    public static final String LOGIN_PAGE_CLOSE = "登录界面->关闭";

    /**
     * These use the same "->" form as the login-screen values, with the phone login screen named
     * before the arrow.
     */
    public static final String PHONE_LOGIN_PAGE_LOGIN = "手机登录界面->登录";
    public static final String PHONE_LOGIN_PAGE_REGISTER = "手机登录界面->注册";
    public static final String PHONE_LOGIN_PAGE_FORGOT = "手机登录界面->忘记密码";

    public static final String REGISTER_PAGE_REGISTER = "注册界面->注册";
    public static final String REGISTER_PAGE_PRIVACY = "注册界面->用户隐私条款";

    public static final String FORGOT_PAGE_RECOVER = "忘记密码界面->找回密码";
    public static final String CHANGE_PASSWORD_PAGE_LOGIN = "修改密码界面->更改并登录";
    public static final String BIND_PHONE_PAGE_BIND = "绑定手机界面->绑定手机";

    // ==================== 登录方式相关 ====================
    public static final String PHONE = "手机";
    /**
     * WECHAT holds the same "微信" as WECHAT_SHARE, so login method and share target give identical
     * strings.
     */
    public static final String WECHAT = "微信";
    public static final String QQ = "QQ";

    // ==================== 注册相关事件值 ====================
    public static final String PHONE_REGISTER = "手机注册";

    // ==================== 密码相关事件值 ====================
    public static final String CHANGE_PASSWORD_SUCCESS = "更改密码成功";
    public static final String RECOVER_PASSWORD_SUCCESS = "找回密码成功";

    // ==================== 手机绑定相关事件值 ====================
    public static final String CHANGE_BIND_PHONE = "更换绑定手机";
    /**
     * The value "绑定手机" is also held by BIND_PHONE_SETTING, BIND_PHONE_ENTRY, BIND_PHONE_3 and
     * BIND_PHONE_4, and equals() treats all of them as one.
     */
    public static final String BIND_PHONE = "绑定手机";

    // ==================== 微信绑定相关事件值 ====================
    public static final String BIND_WECHAT = "绑定微信";
    /**
     * BIND_WECHAT has the same value as BIND_WECHAT_SETTING and BIND_WECHAT_ENTRY.
     */
    public static final String CHANGE_BIND_WECHAT = "更换绑定微信";

    // ==================== 个人信息相关事件值 ====================
    public static final String AVATAR = "头像";
    public static final String CHANGE_NICKNAME = "修改昵称";

    // ==================== 设置相关事件值 ====================
    public static final String BIND_PHONE_SETTING = "绑定手机";
    /**
     * These two repeat the binding labels above character for character.
     */
    public static final String BIND_WECHAT_SETTING = "绑定微信";
    public static final String VERSION_NUMBER = "版本号";
    public static final String USER_AGREEMENT = "用户协议";
    public static final String PRIVACY_AGREEMENT = "隐私协议";
    public static final String FONT_SIZE = "字体大小";
    public static final String CHANGE_PASSWORD = "修改密码";
    public static final String CLEAR_CACHE = "清除缓存";
    public static final String LOGOUT = "退出登录";

    // ==================== 分享相关事件值 ====================
    public static final String WECHAT_SHARE = "微信";
    /**
     * Share-target labels. The WeChat target at the line above reuses "微信", the same text as the
     * login-method constant WECHAT.
     */
    public static final String MOMENTS = "朋友圈";
    public static final String COPY_LINK = "复制链接";
    public static final String SYSTEM_SHARE = "系统分享";
    public static final String REPORT = "举报";

    // ==================== 点击来源相关事件值 ====================
    public static final String BANNER = "banner";

    // ==================== 新闻/视频相关事件值 ====================
    public static final String CANCEL = "取消";
    /**
     * Each _TOP_RIGHT value is its base value with "右上角" appended. For example, NEWS_DETAIL "资讯详情"
     * becomes "资讯详情右上角".
     */
    public static final String NEWS_DETAIL = "资讯详情";
    public static final String NEWS_DETAIL_TOP_RIGHT = "资讯详情右上角";
    public static final String VIDEO_DETAIL = "视频详情";
    public static final String VIDEO_DETAIL_TOP_RIGHT = "视频详情右上角";
    public static final String NEWS_LIST = "资讯列表";
    public static final String VIDEO_LIST = "视频列表";

    // ==================== 邀请好友相关事件值 ====================
    public static final String INVITE_FRIEND_2 = "邀请好友";

    // ==================== 奖励相关事件值 ====================
    public static final String REWARD_DETAIL = "奖励明细";

    // ==================== 广场舞分享相关事件值 ====================
    public static final String SQUARE_DANCE_SHARE = "广场舞分享";

    // ==================== 短视频相关事件值 ====================
    public static final String SHORT_VIDEO_DETAIL = "小视频详情";

    // ==================== 商城兑换相关事件值 ====================
    public static final String MALL_COUPON = "商城优惠券";
    /**
     * Each of the three exchange kinds (coupon, phone bill, cash) has an entry label, a
     * "提交"-prefixed submit label and an underscore-terminated prefix below.
     */
    public static final String EXCHANGE_PHONE_BILL = "兑换话费";
    public static final String CASH_WITHDRAW = "现金提现";
    public static final String SUBMIT_EXCHANGE_COUPON = "提交兑换优惠券";
    public static final String SUBMIT_EXCHANGE_BILL = "提交兑换话费";
    public static final String SUBMIT_CASH_WITHDRAW = "提交现金提现";
    /**
     * The three prefixes end in "_" so that a value appended after them stays separated. For
     * example, COUPON_PREFIX + "50" gives "优惠券_50".
     */
    public static final String COUPON_PREFIX = "优惠券_";
    public static final String BILL_PREFIX = "话费_";
    public static final String WITHDRAW_PREFIX = "提现_";
    public static final String ENTER_EXCHANGE_RECORD = "进入兑换记录";
    public static final String ENTER_SPECIAL_MALL = "进入特卖商城";

    // ==================== 绑定相关事件值 ====================
    public static final String BIND_PHONE_ENTRY = "绑定手机";
    /**
     * Same strings as the binding constants in the earlier groups.
     */
    public static final String BIND_WECHAT_ENTRY = "绑定微信";
    public static final String JUMP_TASK_CENTER = "跳转任务中心";

    // ==================== 注册登录相关 ====================
    public static final String PHONE_REGISTER_2 = "手机注册";
    /**
     * PHONE_REGISTER_2 and PHONE_REGISTER_3 equal PHONE_REGISTER, and FORGOT_PASSWORD_2 equals
     * FORGOT_PASSWORD.
     */
    public static final String BIND_PHONE_3 = "绑定手机";
    public static final String FORGOT_PASSWORD = "忘记密码";

    public static final String PHONE_REGISTER_3 = "手机注册";
    public static final String BIND_PHONE_4 = "绑定手机";
    public static final String FORGOT_PASSWORD_2 = "忘记密码";

    // ==================== 点赞/点踩相关事件值 ====================
    public static final String NEWS_DETAIL_LIKE = "资讯详情点赞";
    public static final String NEWS_DETAIL_DISLIKE = "资讯详情点踩";
    public static final String VIDEO_DETAIL_LIKE = "视频详情点赞";
    public static final String VIDEO_DETAIL_DISLIKE = "视频详情点踩";
    public static final String SHORT_VIDEO_DETAIL_LIKE = "小视频详情点赞";

    // ==================== 收藏相关事件值 ====================
    public static final String NEWS_DETAIL_FAVORITE = "资讯详情收藏";
    public static final String NEWS_DETAIL_UNFAVORITE = "资讯详情取消收藏";
    public static final String VIDEO_DETAIL_FAVORITE = "视频详情收藏";
    public static final String VIDEO_DETAIL_UNFAVORITE = "视频详情取消收藏";
    public static final String SHORT_VIDEO_DETAIL_FAVORITE = "小视频详情收藏";
    public static final String SHORT_VIDEO_DETAIL_UNFAVORITE = "小视频详情取消收藏";

    // ==================== 不感兴趣相关事件值 ====================
    public static final String NOT_INTERESTED = "不感兴趣";

    // ==================== 分类管理相关事件值 ====================
    public static final String CATEGORY_MANAGE = "分类管理";
    /**
     * This group and the two numbered copies below hold the same six strings. Whichever copy a
     * caller picks produces the same value.
     */
    public static final String FIRST_LOAD = "首次进入加载";
    public static final String PULL_UP_LOAD_MORE = "上拉加载更多";
    public static final String PULL_DOWN_REFRESH = "下拉刷新";
    public static final String TAP_BOTTOM_NEWS_REFRESH = "点击底部资讯按钮刷新";
    /**
     * The 《》 brackets are full-width characters and form part of the value.
     */
    public static final String TAP_LAST_SEEN_REFRESH = "点击《上次您看到这里》刷新";

    public static final String CATEGORY_MANAGE_2 = "分类管理";
    public static final String FIRST_LOAD_2 = "首次进入加载";
    public static final String PULL_UP_LOAD_MORE_2 = "上拉加载更多";
    public static final String PULL_DOWN_REFRESH_2 = "下拉刷新";
    public static final String TAP_BOTTOM_NEWS_REFRESH_2 = "点击底部资讯按钮刷新";
    public static final String TAP_LAST_SEEN_REFRESH_2 = "点击《上次您看到这里》刷新";

    public static final String CATEGORY_MANAGE_3 = "分类管理";
    public static final String FIRST_LOAD_3 = "首次进入加载";
    public static final String PULL_UP_LOAD_MORE_3 = "上拉加载更多";
    public static final String PULL_DOWN_REFRESH_3 = "下拉刷新";
    public static final String TAP_BOTTOM_NEWS_REFRESH_3 = "点击底部资讯按钮刷新";
    public static final String TAP_LAST_SEEN_REFRESH_3 = "点击《上次您看到这里》刷新";

    // ==================== 小视频列表相关事件值 ====================
    public static final String SHORT_VIDEO_LIST_FIRST_LOAD = "小视频列表—首次进入加载";
    /**
     * Every value here begins with "小视频列表—", so these never equal the plain load and refresh
     * labels such as FIRST_LOAD.
     */
    public static final String SHORT_VIDEO_LIST_PULL_UP = "小视频列表—上拉加载更多";
    public static final String SHORT_VIDEO_LIST_PULL_DOWN = "小视频列表—下拉刷新";
    public static final String SHORT_VIDEO_LIST_TAP_BOTTOM = "小视频列表—点击底部按钮刷新";
    public static final String SHORT_VIDEO_LIST_TAP_ENTER = "小视频列表—点击进入";
    /**
     * The parentheses are full-width characters and belong to the value.
     */
    public static final String SHORT_VIDEO_DETAIL_SWIPE_LEFT = "小视频详情—向左滑动（下一视频）";
    public static final String SHORT_VIDEO_DETAIL_SWIPE_RIGHT = "小视频详情—向右滑动（上一视频）";

    // ==================== 支付宝/微信支付事件值 ====================
    public static final String LAUNCH_ALIPAY = "拉起支付宝支付";
    public static final String LAUNCH_WECHAT_PAY = "拉起微信支付";
    public static final String ALIPAY_SUCCESS = "支付宝支付成功";
    public static final String WECHAT_PAY_SUCCESS = "微信支付成功";
    /**
     * The two failure values end with "_" to take an appended detail. For example, WECHAT_PAY_FAIL
     * + "-2" gives "微信支付失败_-2", whereas the success values are complete on their own.
     */
    public static final String WECHAT_PAY_FAIL = "微信支付失败_";
    public static final String ALIPAY_FAIL = "支付宝支付失败_";

    // ==================== 模块名称相关 ====================
    public static final String NEWS_ARTICLE = "资讯文章";
    /**
     * VIDEO_2 equals VIDEO and SHORT_VIDEO_2 equals SHORT_VIDEO from the navigation group.
     */
    public static final String VIDEO_2 = "视频";
    public static final String SHORT_VIDEO_2 = "小视频";

    // ==================== 活动弹框相关事件值 ====================
    public static final String NEWS_LIST_ACTIVITY_DIALOG = "资讯列表活动弹框";
    public static final String MINE_ACTIVITY_DIALOG = "我的界面活动弹框";

    // ==================== 页面与广告名称 ====================
    public static final String MINE_PAGE = "我的界面";
    /**
     * The two ad values differ only by the leading "非", so a suffix match on "激励广告" matches both.
     */
    public static final String REWARD_AD = "激励广告";
    public static final String NON_REWARD_AD = "非激励广告";

    // ==================== 导航栏事件值 ====================
    public static final String NEWS = "资讯";
    /**
     * Bottom navigation tab labels. VIDEO and SHORT_VIDEO have the same values as the module-name
     * constants above.
     */
    public static final String VIDEO = "视频";
    public static final String INVITE = "邀请";
    public static final String SQUARE_DANCE = "广场舞";
    public static final String SHORT_VIDEO = "小视频";
    public static final String NOVEL = "小说";
    public static final String MINE = "我的";

    // ==================== 注册奖励相关事件值 ====================
    public static final String REGISTER_REWARD = "注册奖励";
    /**
     * The dialog variant adds full-width parentheses, so it is a distinct string from
     * REGISTER_REWARD.
     */
    public static final String REGISTER_REWARD_DIALOG = "注册奖励（弹框）";

    // ==================== 推送相关事件值 ====================
    public static final String RECEIVE_SHARE_POINT = "领股份点";
    public static final String PUSH_OPEN_LAUNCH_APP = "推送打开_启动APP";
    public static final String PUSH_OPEN_LINK = "推送打开_打开链接";
    public static final String PUSH_OPEN_PAGE = "推送打开_打开指定页面";
    /**
     * Each of the three values above is PUSH_OPEN_PREFIX followed by a suffix, so
     * startsWith(PUSH_OPEN_PREFIX) matches all of them.
     */
    public static final String PUSH_OPEN_PREFIX = "推送打开_";

    // ==================== 我的界面事件值 ====================
    public static final String MESSAGE = "消息";
    public static final String SETTINGS = "设置";
    public static final String ENTER_LOGIN = "进入登录";
    public static final String PERSONAL_INFO = "个人信息";
    public static final String ACCOUNT_ABNORMAL_VIEW = "账号异常查看";
    public static final String DIVIDEND_BALANCE = "分红余额";
    public static final String YESTERDAY_DIVIDEND = "昨日获得分红";
    public static final String SHARE_ACCOUNT = "股份账户";
    /**
     * INVITE_FRIEND holds the same "邀请好友" as INVITE_FRIEND_2.
     */
    public static final String INVITE_FRIEND = "邀请好友";
    public static final String GET_SHARES = "获得股份";
    public static final String REWARD_EXCHANGE = "奖励兑换";
    public static final String MY_FAVORITES = "我的收藏";

}

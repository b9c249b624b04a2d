/*
 * Bottom-sheet share dialog for a web link: the static entry point appends user parameters to the
 * link, then builds the fragment on the main thread with everything passed through its arguments.
 * After ButterKnife binds the layout, loadArguments copies those values into fields, and a click
 * on any button runs its share action, notifies the listener, logs a tracking event and dismisses
 * the dialog. The listener is held only in a field, not in the arguments, so a dialog the system
 * recreates has none.
 */
package com.peldavia.news.common.dialog;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.velrano.util.LogUtils;
import com.velrano.util.tool.StringTool;
import com.peldavia.news.R;
import com.peldavia.news.bean.LoginNewBean;
import com.peldavia.news.bean.UserInfoBean;
import com.peldavia.news.common.http.IHttpUrl;
import com.peldavia.news.common.utils.AppExecutors;
import com.peldavia.news.common.utils.ResUtils;
import com.peldavia.news.common.utils.ToastUtils;
import com.peldavia.news.common.utils.track.TrackUtils;
import com.peldavia.news.model.user.UserUtils;
import com.peldavia.news.model.web.WebActivity;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

import pub.devrel.easypermissions.EasyPermissions;

public class ShareDialogTwo extends DialogFragment {


    @BindView(R.id.llay_report)
    View llay_report;
    @BindView(R.id.iv_banner)
    View iv_banner;

    private String shareLink;
    private String title;
    private String desc;

    private Unbinder unbinder;
    private View rootView;
    private OnShareBtnClickListener shareListener;

    /**
     * Same as the full overload, with the banner shown.
     */
    public static void showShareDialog(FragmentActivity activity, String shareLink, String title, String desc, boolean isTop, OnShareBtnClickListener listener) {
        showShareDialog(activity, shareLink, title, desc, isTop, true, listener);
    }

    public static void showShareDialog(final FragmentActivity activity, String link, final String title, final String desc, final boolean isTop, final boolean bannerVisible, final OnShareBtnClickListener listener) {
        // Returns without showing anything when the activity is null or the title or link is
        // empty.
        if (activity == null || TextUtils.isEmpty(title) || TextUtils.isEmpty(link)) return;
        String inviteCode = null;
        String avatar = null;
        String shareId = null;
        LoginNewBean loginNewBean = UserUtils.getLoginBean();
        UserInfoBean userInfoBean = UserUtils.getUserInfo();
        // Login data supplies the invite code and share id, and user info supplies the avatar;
        // either may be missing, which leaves those values null.
        if (loginNewBean != null) {
            inviteCode = loginNewBean.getInviteCode();
            shareId = loginNewBean.getUserId();
            LogUtils.log(loginNewBean.toString());
        }
        if (userInfoBean != null) {
            avatar = userInfoBean.getAvatar();
            LogUtils.log(userInfoBean.toString());
        }
        // The invite code is added only when the link does not already contain the text inviteCode
        // and the user has one. For example, link "?id=1" with invite code "A B" becomes
        // "?id=1&inviteCode=A%20B&sid=...&avatar=...&shareId=...". Parameters are always joined
        // with "&", and null values become empty.
        if (!link.contains("inviteCode") && !TextUtils.isEmpty(inviteCode)) {
            link = link + "&inviteCode=" + encodeParam(inviteCode) + "&sid=" + encodeParam(UserUtils.getSid()) + "&avatar=" + encodeParam(avatar) + "&shareId=" + encodeParam(shareId);
        } else {
            link = link + "&sid=" + encodeParam(UserUtils.getSid()) + "&avatar=" + encodeParam(avatar) + "&shareId=" + encodeParam(shareId);
        }
        final String shareLink = link;
        // The link is built on the calling thread, but the fragment is created and shown on the
        // main thread, so callers may start here from a background thread.
        AppExecutors.mainThread().execute(new Runnable() {
            @Override
            public void run() {
                ShareDialogTwo dialogTwo = new ShareDialogTwo();
                // Back key and outside touches do not close it, so the only ways out are the
                // buttons handled in doOnClick.
                dialogTwo.setCancelable(false);
                Bundle bundle = new Bundle();
                bundle.putBoolean("isTop", isTop);
                bundle.putString("shareLink", shareLink);
                bundle.putString("title", title);
                bundle.putString("desc", desc);
                bundle.putBoolean("bannerVisible", bannerVisible);
                dialogTwo.setArguments(bundle);
                dialogTwo.setShareBtnClickListener(listener);
                dialogTwo.show(activity.getSupportFragmentManager(), "ShareDialogTwo");
            }
        });
    }


    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // 请求去除title
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        rootView = inflater.inflate(R.layout.dialog_share_two, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // Must run after binding, because it sets the visibility of the bound report and banner
        // views.
        loadArguments();
        return rootView;
    }

    @Override
    public void onStart() {
        // Window attributes are set here, after super.onStart, so they apply to the dialog's live
        // window: full width, anchored to the bottom, with a half-strength dim behind.
        super.onStart();
        //设置布局大小、位置、背景阴影等等
        Window window = getDialog().getWindow();
        window.setWindowAnimations(R.style.BottomDialogStyle);
        window.setBackgroundDrawableResource(R.color.transparent);
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.dimAmount = 0.5f;
        window.setAttributes(params);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check and reset stop unbind from running a second time, because the binding
        // throws when cleared twice.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        rootView = null;
    }

    /**
     * Reads the values that showShareDialog put into the arguments; it needs the views already
     * bound. isTop true hides the report row, and a missing bannerVisible value counts as false
     * and hides the banner.
     */
    public void loadArguments() {
        boolean isTop = getArguments().getBoolean("isTop", false);
        llay_report.setVisibility(isTop ? View.GONE : View.VISIBLE);
        shareLink = getArguments().getString("shareLink");
        title = getArguments().getString("title");
        desc = getArguments().getString("desc");
        boolean bannerVisible = getArguments().getBoolean("bannerVisible");
        iv_banner.setVisibility(bannerVisible ? View.VISIBLE : View.GONE);
        LogUtils.log(shareLink);
    }

    public void setShareBtnClickListener(OnShareBtnClickListener listener) {
        this.shareListener = listener;
    }


    /**
     * Every branch falls through to clearing the listener and dismissing, so the listener hears at
     * most one button per dialog. Banner and cancel clicks never notify it, and report only
     * notifies without sharing.
     */
    @OnClick({R.id.llay_wechat, R.id.llay_pyq, R.id.llay_copylink, R.id.llay_moreshare, R.id.tv_cancel, R.id.llay_report, R.id.iv_banner})
    void doOnClick(View view) {
        switch (view.getId()) {
            case R.id.llay_wechat:
                shareWeb(getActivity(), shareLink, title, SHARE_MEDIA.WEIXIN);
                if (shareListener != null) shareListener.onShareBtnSelected(ShareBtn.BUTTON_WECHAT);
                TrackUtils.trackShareClick("微信");
                break;
            case R.id.llay_pyq:
                shareWeb(getActivity(), shareLink, title, SHARE_MEDIA.WEIXIN_CIRCLE);
                if (shareListener != null) shareListener.onShareBtnSelected(ShareBtn.BUTTON_PYQ);
                TrackUtils.trackShareClick("朋友圈");
                break;
            case R.id.llay_copylink:
                copyLink(getActivity(), shareLink);
                if (shareListener != null) shareListener.onShareBtnSelected(ShareBtn.BUTTON_COPY_LINE);
                TrackUtils.trackShareClick("复制链接");
                break;
            case R.id.llay_moreshare:
                shareSystem(getActivity(), shareLink);
                if (shareListener != null) shareListener.onShareBtnSelected(ShareBtn.BUTTON_SYSTEM_SHARE);
                TrackUtils.trackShareClick("系统分享");
                break;
            case R.id.llay_report:
                if (shareListener != null) shareListener.onShareBtnSelected(ShareBtn.BUTTON_REPORT);
                TrackUtils.trackShareClick("举报");
                break;
            case R.id.iv_banner:
                openBannerLink();
                TrackUtils.trackShareClick("banner");
                break;
            case R.id.tv_cancel:
                TrackUtils.trackShareClick("取消");
                break;
        }
        shareListener = null;
        dismiss();
    }


    /**
     * Uses the desc field, not a parameter, for the description and falls back to a default string
     * resource when it is empty. The thumbnail is left null.
     */
    private void shareWeb(Activity activity, String link, String title, SHARE_MEDIA platform) {
        if (activity == null || TextUtils.isEmpty(link)) return;
        UMWeb web = new UMWeb(link);
        web.setTitle(title); // 标题
        web.setThumb(null);  // 缩略图
        web.setDescription(!TextUtils.isEmpty(desc) ? desc : ResUtils.getString(R.string.dialog_share_default_desc));
        UMShareListener listener = new UMShareListener() {

            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {

            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {

            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {

            }

        };
        // The storage permission is checked only for QQ and Qzone; without it a toast is shown and
        // nothing is shared. The WeChat platforms passed from doOnClick skip this check.
        if (!EasyPermissions.hasPermissions(activity, Manifest.permission.READ_EXTERNAL_STORAGE) &&
                (platform.equals(SHARE_MEDIA.QZONE) || platform.equals(SHARE_MEDIA.QQ))) {
            ToastUtils.show(R.string.dialog_share_get_permission_desc);
            return;
        }
        // The callback ignores every result, so share success, failure or cancel has no effect on
        // this dialog.
        new ShareAction(activity).setPlatform(platform).setCallback(listener).withMedia(web).share();
    }

    private void copyLink(Activity activity, String link) {
        if (activity == null || TextUtils.isEmpty(link)) return;
        // The toast reports whether the clipboard copy succeeded.
        if (StringTool.copyToClipboard(activity, link)) {
            ToastUtils.show(R.string.dialog_share_copied_link_success);
        } else {
            ToastUtils.show(R.string.dialog_share_copied_link_failed);
        }
    }

    private void shareSystem(Activity activity, String link) {
        if (activity == null || TextUtils.isEmpty(link)) return;
        // Sends the link as plain text through the system chooser; NEW_TASK is set on the intent,
        // and the chooser gets an empty title.
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Share");
        shareIntent.putExtra(Intent.EXTRA_TEXT, link);
        shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(Intent.createChooser(shareIntent, ""));
    }

    private void openBannerLink() {
        // Opens a fixed banner URL rather than the shared link.
        WebActivity.startWebActivity(getActivity(), IHttpUrl.SHARE_BANNER_URL);
    }

    /**
     * Null becomes an empty string; other values are percent-encoded, so spaces and "&" cannot
     * break the query string.
     */
    private static String encodeParam(String value) {
        return value == null ? "" : Uri.encode(value);
    }

    /**
     * Called on the main thread from doOnClick just before the dialog dismisses itself.
     */
    public interface OnShareBtnClickListener {

        void onShareBtnSelected(ShareBtn btn);
    }

    /**
     * Banner and cancel have no value because those clicks never reach the listener.
     */
    public enum ShareBtn {

        BUTTON_WECHAT,

        BUTTON_PYQ,

        BUTTON_COPY_LINE,

        BUTTON_SYSTEM_SHARE,

        BUTTON_REPORT,
    }
}

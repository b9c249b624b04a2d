/*
 * Turns a tap in a share dialog into one of four actions: a clipboard copy, the system share
 * chooser, a report signal, or a UMeng ShareAction to the chosen platform. Each show method builds
 * a dialog and attaches a listener that holds on to the activity, the web media and the URL. It
 * then shows the dialog and lets an outside touch cancel it. Before a platform share, the listener
 * checks READ_EXTERNAL_STORAGE for QZone (and also for QQ in the later variants) and shows a toast
 * instead when that permission is missing. A report tap either posts a NewsDetailReportEvent on
 * the default EventBus or calls an OnReportBtnClickListener.
 */
package com.peldavia.news.customview;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.peldavia.news.bean.NewsDetailBean;
import com.peldavia.news.bean.eventbus.NewsDetailReportEvent;
import com.peldavia.news.common.utils.LogeUtils;
import com.peldavia.news.config.ConfigSingleton;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;

import org.greenrobot.eventbus.EventBus;

import pub.devrel.easypermissions.EasyPermissions;

public class ShareHelper {

    private String shareLink;
    private String title;
    private int newsId;

    /**
     * Copies the id, title and share link of a news detail into the instance fields by reading the
     * bean directly, so a null bean fails with a NullPointerException.
     */
    public void bindDetail(NewsDetailBean newsDetailBean) {
        newsId = newsDetailBean.getNewsId();
        title = newsDetailBean.getTitle();
        shareLink = newsDetailBean.getShareLink();
    }

    /**
     * The MORE item copies web.toUrl() to the clipboard, and every other item shares web through
     * UMeng with an empty text.
     */
    public static void showShareDialog(final Activity activity, final UMWeb web, String shareType, String shareName, String cId, String strategyID, final UMShareListener shareListener) {
        ShareDialog shareDialog = new ShareDialog(activity);
        shareDialog.setOnShareListener(new ShareDialog.OnShareListener() {
            @Override
            public void onShare(SHARE_MEDIA media) {
                // In this dialog MORE means copy-link, so it returns before the permission check
                // is reached.
                if (media.equals(SHARE_MEDIA.MORE)) {
                    copyToClipboard(activity, web.toUrl());
                    return;
                }

                // Shares when the storage permission is granted or when the target is any platform
                // other than QZone. Only a QZone share without the permission ends in the toast.
                if (EasyPermissions.hasPermissions(activity, Manifest.permission.READ_EXTERNAL_STORAGE) || !media.equals(SHARE_MEDIA.QZONE)) {
                    new ShareAction(activity).setPlatform(media).setCallback(shareListener).withMedia(web).withText("").share();

                } else {
                    Toast.makeText(activity, "没有读写手机储存权限, 请到设置中更改", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // setCanceledOnTouchOutside is applied after show(), so it changes the dialog while it is
        // already visible.
        shareDialog.show();
        shareDialog.setCanceledOnTouchOutside(true);
    }


    /**
     * Dispatches on the mKeyword of the tapped platform before falling back to a UMeng share of
     * web. Copy-link and system share use url, not web, so the two can carry different addresses.
     */
    public static void showShareDialogTwo(final Activity activity, final UMWeb web, final String url, final UMShareListener shareListener) {
        ShareDialogTwo shareDialog = new ShareDialogTwo(activity);
        shareDialog.setOnShareListener(new ShareDialogTwo.OnShareListener() {
            @Override
            public void onShare(SnsPlatform snsPlatform, SHARE_MEDIA media) {
                LogeUtils.logError("jdoe---->mKeyword:" + snsPlatform.mKeyword);

                // The report branch needs both the "report" keyword and MORE as the media. A
                // "report" item with any other media fails the copylink and systemshare tests as
                // well, so it ends in a platform share.
                if (snsPlatform.mKeyword.equals("report") && media.equals(SHARE_MEDIA.MORE)) {
                    // Hands the report to whichever subscriber is registered for
                    // NewsDetailReportEvent on the default bus, and shares nothing.
                    EventBus.getDefault().post(new NewsDetailReportEvent(true));
                    return;
                } else if (snsPlatform.mKeyword.equals("copylink")) {
                    copyToClipboard(activity, url);
                    return;
                } else if (snsPlatform.mKeyword.equals("systemshare")) {
                    shareText(activity, url);
                    return;
                } else {
                    // Unlike showShareDialog, both QZone and QQ need the storage permission here.
                    // For example, QQ without the permission shows the toast, while any other
                    // platform without it still shares.
                    if (EasyPermissions.hasPermissions(activity, Manifest.permission.READ_EXTERNAL_STORAGE) || !(media.equals(SHARE_MEDIA.QZONE) || media.equals(SHARE_MEDIA.QQ))) {
                        new ShareAction(activity).setPlatform(media).setCallback(shareListener).withMedia(web).share();
                        return;
                    } else {
                        Toast.makeText(activity, "分享读写手机储存权限, 请到设置中更改", Toast.LENGTH_SHORT).show();
                    }
                }

            }
        });


        shareDialog.show();
        shareDialog.setCanceledOnTouchOutside(true);

    }

    /**
     * Uses the same keyword dispatch and permission rule as showShareDialogTwo. The only
     * difference is that the dialog is built with the extra true argument.
     */
    public static void showShareDialogTwoFlagged(final Activity activity, final UMWeb web, final String url, final UMShareListener shareListener) {
        ShareDialogTwo shareDialog = new ShareDialogTwo(activity, true);
        shareDialog.setOnShareListener(new ShareDialogTwo.OnShareListener() {
            @Override
            public void onShare(SnsPlatform snsPlatform, SHARE_MEDIA media) {
                LogeUtils.logError("jdoe---->mKeyword:" + snsPlatform.mKeyword);

                if (snsPlatform.mKeyword.equals("report") && media.equals(SHARE_MEDIA.MORE)) {
                    EventBus.getDefault().post(new NewsDetailReportEvent(true));
                    return;
                } else if (snsPlatform.mKeyword.equals("copylink")) {
                    copyToClipboard(activity, url);
                    return;
                } else if (snsPlatform.mKeyword.equals("systemshare")) {
                    shareText(activity, url);
                    return;
                } else {
                    if (EasyPermissions.hasPermissions(activity, Manifest.permission.READ_EXTERNAL_STORAGE) || !(media.equals(SHARE_MEDIA.QZONE) || media.equals(SHARE_MEDIA.QQ))) {
                        new ShareAction(activity).setPlatform(media).setCallback(shareListener).withMedia(web).share();
                        return;
                    } else {
                        Toast.makeText(activity, "分享读写手机储存权限, 请到设置中更改", Toast.LENGTH_SHORT).show();
                    }
                }

            }
        });


        shareDialog.show();
        shareDialog.setCanceledOnTouchOutside(true);

    }

    /**
     * Offers message as plain text through an ACTION_SEND chooser with an empty title. A null
     * context does nothing. The new-task flag is set on the inner send intent, which
     * Intent.createChooser wraps.
     */
    public static void shareText(Context context, String message) {

        if (context != null) {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_SUBJECT, "Share");
            intent.putExtra(Intent.EXTRA_TEXT, message);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(Intent.createChooser(intent, ""));
        }
    }

    /**
     * Builds the share URL by appending "&sid=" and the sid held by ConfigSingleton to imageUrl,
     * so imageUrl must already carry a query string. For example, "a?id=7" with sid "ab" becomes
     * "a?id=7&sid=ab". That one URL backs the UMWeb, the copied link and the system share alike.
     */
    public static void showShareWithReport(final Activity activity, String imageUrl, String title, boolean disableReportNews, final OnReportBtnClickListener onReportBtnClickListener) {
        final String shareUrl = imageUrl+"&sid=" + ConfigSingleton.INSTANCE.getSid();
        final UMWeb web = new UMWeb(shareUrl);
        web.setTitle(title);//标题
        web.setThumb(null);  //缩略图
        web.setDescription("看热点内容，做股东分红，每天能提现！");//描述
        // Every callback is empty, so the start, result, error and cancel of a platform share lead
        // to no action here.
        final UMShareListener shareListener = new UMShareListener() {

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
            // disableReportNews goes straight to the dialog constructor. This is the same argument
            // that showShareDialogTwoFlagged fixes to true.
            final ShareDialogTwo shareDialog = new ShareDialogTwo(activity, disableReportNews);
            shareDialog.setOnShareListener(new ShareDialogTwo.OnShareListener() {
                @Override
                public void onShare(SnsPlatform snsPlatform, SHARE_MEDIA media) {
                    // Here a report tap calls onReportBtnClickListener instead of posting an
                    // event, and a null listener makes the tap do nothing.
                    if (snsPlatform.mKeyword.equals("report") && media.equals(SHARE_MEDIA.MORE)) {
                        if (onReportBtnClickListener != null) {
                            onReportBtnClickListener.onReportClick();
                        }
                        return;
                    } else if (snsPlatform.mKeyword.equals("copylink")) {
                        copyToClipboard(activity,  shareUrl);
                        return;
                    } else if (snsPlatform.mKeyword.equals("systemshare")) {
                        shareText(activity, shareUrl);
                        return;
                    } else {

                        // Applies the same QZone/QQ permission rule as showShareDialogTwo. Both
                        // outcomes then reach the return below.
                        if (EasyPermissions.hasPermissions(activity, Manifest.permission.READ_EXTERNAL_STORAGE) || !(media.equals(SHARE_MEDIA.QZONE) || media.equals(SHARE_MEDIA.QQ))) {
                            new ShareAction(activity).setPlatform(media).setCallback(shareListener).withMedia(web).share();

                        } else {
                            Toast.makeText(activity, "分享读写手机储存权限, 请到设置中更改", Toast.LENGTH_SHORT).show();
                        }

                        return;
                    }


                }
            });


            shareDialog.show();
            shareDialog.setCanceledOnTouchOutside(true);

    }

    /**
     * 复制信息到剪切板
     *
     * @param context 上下文
     * @param copyMsg 要复制的数据
     */
    private static void copyToClipboard(Context context, String copyMsg) {
        // 得到剪贴板管理器
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // 将文本内容放到系统剪贴板里。
        cmb.setText(copyMsg);
        // Every copy path ends in this confirmation toast, whether the text came from web.toUrl(),
        // url or shareUrl.
        Toast.makeText(context, "链接已经复制到剪贴板", Toast.LENGTH_SHORT).show();
    }

    /**
     * Called by showShareWithReport when its report item is tapped. It takes no arguments, so the
     * receiver must already know what is being reported.
     */
    public interface OnReportBtnClickListener {
        void onReportClick();
    }
}

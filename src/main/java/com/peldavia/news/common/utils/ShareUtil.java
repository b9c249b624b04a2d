/*
 * Starts sharing either through Android intents or through the Umeng social SDK. Text can go to
 * one named app, through the system chooser, or to a chosen platform via ShareAction. A web link
 * is sent with its title and description through the same SDK, using a listener whose callbacks
 * all do nothing. The intent methods do nothing on a null context. The package method also shows
 * an install-or-upgrade toast when the app has no launch intent or when starting it throws.
 */
package com.peldavia.news.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.velrano.util.tool.ToastUtil;
import com.peldavia.news.R;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

/**
 * 分享工具类
 */
public class ShareUtil {

    /**
     * 分享文本到指定包名
     * @param i_context
     * @param i_pkgname
     * @param i_shareText
     * @param i_title
     */
    public static void shareTextToPackage(Context i_context,String i_pkgname,String i_shareText,String i_title){
        try {
            if(i_context != null && !TextUtils.isEmpty(i_pkgname)){
                // A launch intent for the package is taken as the sign that the target app is
                // installed; without one the toast asks the user to install or upgrade it.
                if(i_context.getPackageManager().getLaunchIntentForPackage(i_pkgname) != null){
                    Intent shareIntent = new Intent();
                    shareIntent.setAction(Intent.ACTION_SEND);
                    shareIntent.setPackage(i_pkgname);
                    shareIntent.setType("text/plain");
                    shareIntent.putExtra(Intent.EXTRA_TEXT, i_shareText);
                    i_context.startActivity(shareIntent);
                }else{
                    ToastUtil.showShort(i_context, CommonUtil.getString(i_context, R.string.text_install_or_upgrade_first));

                }
            }
        } catch (Exception e) {
            // Any exception, such as no activity in that package accepting ACTION_SEND text, shows
            // the same toast.
            ToastUtil.showShort(i_context, CommonUtil.getString(i_context, R.string.text_install_or_upgrade_first));
        }
    }


    /**
     * 分享文本
     * @param i_context
     * @param i_shareText
     */
    public static void shareText(Context i_context,String i_shareText){
        if(i_context != null){
            Intent sendIntent = new Intent(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Share");
            sendIntent.putExtra(Intent.EXTRA_TEXT, i_shareText);
            // NEW_TASK is set on both the inner and chooser intents so startActivity can be called
            // from a non-activity context such as the application.
            sendIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Intent chooserIntent = Intent.createChooser(sendIntent, "");
            chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            i_context.startActivity(chooserIntent);
        }
    }


    /**
     * One listener is shared by every web share. Each callback is empty, so start, success, error
     * and cancel produce no feedback to the user.
     */
    private static UMShareListener shareListener = new UMShareListener() {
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

    /**
     * 分享网页
     */
    public static void shareWebPage(Activity activity, SHARE_MEDIA platform, String title, String desc, String url) {
        UMWeb web = new UMWeb(url);
        web.setTitle(title);//标题
        web.setDescription(desc);//描述
        web.setThumb(null);
        new ShareAction(activity).setPlatform(platform)
                .withMedia(web)
                .setCallback(shareListener).share();
    }

    /**
     * 分享文本到指定平台
     */
    public static void shareTextToPlatform(Activity activity, SHARE_MEDIA platform, String text) {
        // Unlike shareWebPage, no callback is attached to this share.
        new ShareAction(activity)
                .setPlatform(platform)
                .withText(text)
                .share();
    }

}

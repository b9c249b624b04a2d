/*
 * Routes a click or deep link to the matching screen. openByType switches on a type string and
 * opens an activity, web page, image dialog or other app using the url, id, imgUrl and
 * NewsListBean arguments. openByUri reads the type from a URI's fun query parameter and the link
 * from url. Both wrap their switch in a catch that only prints the stack trace, so a bad class
 * name, a missing bean or an unparsable id ends the call quietly. A type that matches no case does
 * nothing.
 */
package com.peldavia.news.common.utils;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.velrano.util.LogUtils;
import com.peldavia.news.bean.NewsListBean;
import com.peldavia.news.common.dialog.ImageDialog;
import com.peldavia.news.model.atlas.AtlasDetailActivity;
import com.peldavia.news.model.news.NewsActivity;
import com.peldavia.news.model.newsdetail.NewsDetailActivity;
import com.peldavia.news.model.task.CashWebActivity;
import com.peldavia.news.model.task.TaskDetailActivity;
import com.peldavia.news.model.task.TaskWebActivity;
import com.peldavia.news.model.web.WebActivity;

public class OpenPageUtil {

    public static void openByType(Context context, String type, String title, String url, int id,
                                  String imgUrl, NewsListBean bean, String from, String imprId){
        LogUtils.e("type: " + type);
        LogUtils.e("url: " + url);
        LogUtils.e("imgUrl: " + imgUrl);
        try {
            // A null type makes the switch throw NullPointerException, which the catch below
            // swallows.
            switch (type) {
                case "app_activity"://app原生
                    // Here url holds a fully qualified activity class name, loaded by reflection.
                    IntentTool.openActivity(context, Class.forName(url));
                    break;
                case "app_webview"://app内h5
                    CashWebActivity.start(context, url, title);
                    break;
                case "app_find": //APP内部邀请界面
                    LogUtils.e("APP内部邀请界面");
                    break;
                case "app_video": //app视频
                    if(-1 == id) {
                        return;
                    }
                    break;
                case "special_event": //特殊活动页
                    TaskWebActivity.launch(context, url, title);
                    break;
                case "task_detail"://任务详情
                    // An id of -1 is treated as absent and opens nothing.
                    if(-1 == id) {
                        return;
                    }
                    TaskDetailActivity.start(context,id, imgUrl);
                    break;
                case "picture": //点开大图
                    // The dialog shows imgUrl, not url.
                    ImageDialog dialog = new ImageDialog(context, imgUrl);
                    dialog.build().show();
                    break;
                case "system_browser": //系统自带的浏览器打开url
                    IntentTool.openUri(context,url);
                    break;
                case "open_app":
                    // url is treated as a package name, and that package's launcher activity is
                    // started.
                    IntentTool.startLauncherActivity(context, url);
                    break;
                case "open_baidu":
                    LogUtils.e("打开百度任务");
                    break;
                case "news": //新闻
                    // The url only acts as a gate. The detail screen opens with the ids and URLs
                    // from bean, so a null bean throws and is caught.
                    if (TextUtils.isEmpty(url)) {
                        return;
                    } else {
                        NewsDetailActivity.startWithOpenType(context, bean.getNewsId(), bean.getDetailUrl(), bean.getOpenType(), "", bean.getTraceType(), bean.getTraceId(), bean.isTop());
                    }
                    break;
                case "atlas": //图集
                    if (TextUtils.isEmpty(url)) {
                        return;
                    } else {
                        // atlas and episode open the same NewsActivity with identical arguments.
                        NewsActivity.start(context, url, title, bean.getNewsId(), bean.getDetailUrl(), bean.getOpenType(), from);
                    }
                    break;
                case "episode": //段子
                    if (TextUtils.isEmpty(url)) {
                        return;
                    } else {
                        NewsActivity.start(context, url, title, bean.getNewsId(), bean.getDetailUrl(), bean.getOpenType(), from);
                    }
                    break;
                case "beauty": {
                    // Everything comes from bean and url is ignored, with no empty check.
                    AtlasDetailActivity.start(context,
                            bean.getNewsId(),
                            bean.getDetailUrl(),
                            bean.getTitle(),
                            bean.getOpenType(),
                            from, 0);
                    break;
                }
                case "video": {
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void openByUri(Context context, Uri uri) {
        // Example: for the query fun=task_detail&taskId=12&url=X, type is task_detail, id becomes
        // 12 and X is passed on as the image URL. A missing fun gives a null type, which throws in
        // the switch and is caught.
        String url = uri.getQueryParameter("url");
        String type = uri.getQueryParameter("fun");
        LogUtils.e("test uri = " + type + " == " + url);

        try {
            switch (type) {
                case "app_webview":
                    // The same type here opens WebActivity, whereas openByType opens
                    // CashWebActivity for app_webview.
                    WebActivity.startWebActivity(context,url);
                    break;
                case "app_find": //APP内部邀请界面
                    LogUtils.e("APP内部邀请界面");
                    break;
                case "task_detail"://任务详情
                    String taskId = uri.getQueryParameter("taskId");
                    int id = -1;
                    if(!TextUtils.isEmpty(taskId)) {
                        // A non-numeric taskId throws NumberFormatException, which is caught, so
                        // nothing opens. A missing taskId keeps id at -1 and returns.
                        id = Integer.parseInt(taskId);
                    }
                    if(-1 == id) {
                        return;
                    }

                    TaskDetailActivity.start(context, id, url);
                    break;
                case "picture": //点开大图
                    ImageDialog dialog = new ImageDialog(context, url);
                    dialog.build().show();
                    break;

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void openPage(Context context, String type, String title, String url, int id,
                                String imgUrl, NewsListBean bean, String from, String imprId) {
        // Alias of openByType with the same arguments.
        openByType(context, type, title, url, id, imgUrl, bean, from, imprId);
    }
}

/*
 * Static helpers that build Android intents to start app screens, other apps, store pages, the
 * camera and the dialer, or to set an activity's result. Most helpers that target a class create
 * an explicit Intent, attach at most one or two extras under the shared key fields, and pass it to
 * startIntent or startActivityForResult. The receiving activity has to read each extra back with
 * the same key and the matching getter. Several methods are plain aliases that forward to another
 * helper here. Launches of other packages go through the PackageManager, and some of them catch
 * failures and then log or drop them.
 */
package com.peldavia.news.common.utils;

import android.app.Activity;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.velrano.util.LogUtils;
import com.velrano.util.tool.toast.ShowToast;
import com.peldavia.news.model.baidu.IOpenAppImpl;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Timer;

public class IntentTool {

    /**
     * Extra keys shared by senders and receivers. keyStrType carries a String or an int depending
     * on which helper wrote it, so the receiver must use the getter that matches that helper.
     */
    public static String keyStrType = "strType";
    public static String keyMap = "map";
    public static String keySerializable = "ser";
    public static String keyTwoStr = "twoStr";
    public static String keyIntStr = "intStr";
    /**
     * Request code that captureImage and captureImageToUri pass to startActivityForResult, so
     * onActivityResult compares against 1 to recognise the camera result.
     */
    public static final int requestCode = 1;


    /**
     * Sends ACTION_VIEW for whatever the string parses to and does no resolve check first, so a
     * URI with no handler makes startActivity throw ActivityNotFoundException.
     */
    public static void openUri(Context context, String uri) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        Uri content_url = Uri.parse(uri);
        intent.setData(content_url);
        context.startActivity(intent);
    }

    public static void startActivityByName(Context context, String acivityName) {
        try {
            // The name must be a fully qualified class name, loaded by reflection. An unknown name
            // is only printed and nothing starts.
            openActivity(context, Class.forName(acivityName));
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * 返回google play市场链接
     *
     * @param context
     * @param query    链接的查询参数部分
     * @return
     */
    public static String getGooglePlayUrl(Context context, String query) {
        PackageManager packageManager = context.getApplicationContext().getPackageManager();
        Intent intent = new Intent("android.intent.action.VIEW");
        Uri uri = Uri.parse("market://details?" + query);
        intent.setData(uri);
        ComponentName componentName = intent.resolveActivity(packageManager);
        if (componentName != null) {//有Google市场客户端
            return "market://details?" + query;
        }
        return "https://play.google.com/store/apps/details?" + query;
    }

    /**
     * 根据包名返回google play市场链接
     *
     * @return
     */
    public static String getGooglePlayUrlById(Context context, String packageName) {
        PackageManager packageManager = context.getApplicationContext().getPackageManager();
        Intent intent = new Intent("android.intent.action.VIEW");
        // Same resolve check as getGooglePlayUrl, with the query built as "id=" followed by
        // packageName.
        Uri uri = Uri.parse("market://details?id=" + packageName);
        intent.setData(uri);
        ComponentName componentName = intent.resolveActivity(packageManager);
        if (componentName != null) {
            return "market://details?id=" + packageName;
        }
        return "https://play.google.com/store/apps/details?id=" + packageName;
    }


    public static void launchApp(Context context, String packageName, boolean isOpenApp,
                                 Timer task, IOpenAppImpl callBack){
        LogUtils.e("packagename: " + packageName);
        // When isOpenApp is true nothing is started here and the call only forwards to
        // CommonUtil.trackOpenApp. Otherwise the launch intent is started first, and tracking runs
        // only if that start did not throw.
        if(isOpenApp) {
            CommonUtil.trackOpenApp(packageName, isOpenApp, task, callBack);
            return;
        }
        try {
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
            context.startActivity(intent);
            CommonUtil.trackOpenApp(packageName, isOpenApp, task, callBack);
        } catch (Exception e) {
            // Any exception while looking up or starting the launch intent ends up here: it is
            // logged and tracking is skipped.
            LogUtils.e("launchApp error: " + e.toString());
        }
    }

    /**
     * Starts the package's launch intent and swallows every exception, so a missing or
     * unlaunchable package fails without any trace.
     */
    public static void launchPackage(Context context, String packageName) {
        try {
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
            context.startActivity(intent);
        } catch (Exception e) {
        }
    }

    /**
     * Resolves the launcher activity explicitly. It confirms that the package exists, queries
     * MAIN/LAUNCHER activities limited to that package, and starts the first match by component
     * name.
     */
    public static void startLauncherActivity(Context context, String packagename){
        LogUtils.e("packagename: " + packagename);
        PackageInfo packageinfo = null;
        try {
            packageinfo = context.getPackageManager().getPackageInfo(packagename, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            LogUtils.e("e.printStackTrace()： " + e.toString());
        }
        // A missing package leaves packageinfo null after the logged exception, so the method
        // returns without starting anything.
        if (packageinfo == null) {
            LogUtils.e("packageinfo == null");
            return;
        }
        Intent resolveIntent = new Intent(Intent.ACTION_MAIN, null);
        resolveIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        resolveIntent.setPackage(packageinfo.packageName);
        List<ResolveInfo> resolveinfoList = context.getPackageManager()
                .queryIntentActivities(resolveIntent, 0);
        Iterator<ResolveInfo> iterator = resolveinfoList.iterator();
        // Only the first resolved launcher activity is used. An empty list logs and starts
        // nothing.
        ResolveInfo resolveinfo = iterator.hasNext() ? iterator.next() : null;
        if (resolveinfo != null) {
            String packageName = resolveinfo.activityInfo.packageName;
            String className = resolveinfo.activityInfo.name;
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            ComponentName cn = new ComponentName(packageName, className);
            intent.setComponent(cn);
            context.startActivity(intent);
        } else {
            LogUtils.e("resolveinfo == null");
        }
    }

    public static boolean isAppInstalled(final Context context, final String appPackage) {
        boolean installed = false;
        try {
            // A package counts as installed only if it has a launch intent, so an installed
            // package with no launcher activity reports false. A null context, an empty name or
            // any exception also give false.
            if (context != null && !TextUtils.isEmpty(appPackage) && (null != context
                    .getPackageManager().getLaunchIntentForPackage(appPackage))) {
                installed = true;
            }
        } catch (Exception ignored) {
        }
        return installed;
    }

    public static void openActivity(Context context, Class<?> clz) {
        Intent intent = new Intent(context, clz);
        startIntent(context, intent);
    }

    public static void openAction(Context context, String action) {
        Intent intent = new Intent(action);
        startIntent(context, intent);
    }


    public static void openActivityWithSerializable(Context context, Class<?> clz, Serializable ser) {
        Intent intent = new Intent(context, clz);
        intent.putExtra(keySerializable, ser);
        startIntent(context, intent);
    }

    /**
     * Shared start point for the helpers that do not expect a result. Android needs
     * FLAG_ACTIVITY_NEW_TASK when the context is not an Activity; the NewTask variants set it
     * themselves.
     */
    private static void startIntent(Context context, Intent intent) {
        context.startActivity(intent);
    }

    public static void openActivityWithString(Context context, Class<?> clz, String strType) {

        // A null or empty string aborts without starting the target. This also holds for
        // startActivity(Context, Class, String) and startWithId, which forward here.
        if (TextUtils.isEmpty(strType)) {
            return;
        }
        Intent intent = new Intent(context, clz);
        intent.putExtra(keyStrType, strType);
        startIntent(context, intent);

    }

    public static void openActivityWithInt(Context context, Class<?> clz, int pos) {
        Intent intent = new Intent(context, clz);
        // The int goes under keyStrType, the same key openActivityWithString uses for a String, so
        // the receiver reads it with getIntExtra.
        intent.putExtra(keyStrType, pos);
        startIntent(context, intent);
    }

    public static void openActivityWithIntAndString(Context context, Class<?> clz, int page, String detailsid) {
        Intent intent = new Intent(context, clz);
        // page is stored under keyStrType and detailsid under keyTwoStr.
        intent.putExtra(keyStrType, page);
        intent.putExtra(keyTwoStr, detailsid);
        startIntent(context, intent);
    }

    public static void openActivityWithMap(Context context, Class<?> clz, Map<String, Object> map) {

        if (map == null || map.isEmpty()) {
            return;
        }

        Intent intent = new Intent(context, clz);
        // The cast needs a concrete Serializable map such as HashMap; any other map type throws
        // ClassCastException here. Null and empty maps were already turned away above.
        intent.putExtra(keyMap, (Serializable) map);
        startIntent(context, intent);
    }

    public static void openMacAppStore(Context context, String query, Class<?> clz) {

        if (TextUtils.isEmpty(query)) {
            return;
        }
        // The query is appended to a fixed store URI and set as the data of an explicit intent for
        // clz, so clz receives it through getData. An empty query starts nothing.
        String url = "macappstores://itunes.apple.com:80/us/app/xcode/id497799835?" + query;
        Intent intent = new Intent(context, clz);
        intent.setData(Uri.parse(url));
        startIntent(context, intent);
    }

    public static void openActivityWithData(Context context, String path, Class<?> clz) {

        if (TextUtils.isEmpty(path)) {
            return;
        }
        Intent intent = new Intent(context, clz);
        // path is parsed and passed as the intent data for clz to read with getData.
        intent.setData(Uri.parse(path));
        startIntent(context, intent);
    }

    public static void openActivityWithUri(Context context, Uri uri, Class<?> clz) {
        // Unlike openActivityWithData there is no empty check, so a null uri is passed on as the
        // intent data.
        Intent intent = new Intent(context, clz);
        intent.setData(uri);
        startIntent(context, intent);
    }

    public static void openViewUriNewTask(Context context, String uri) {
        Uri web = Uri.parse(uri);
        Intent intent = new Intent(Intent.ACTION_VIEW, web);
        // FLAG_ACTIVITY_NEW_TASK lets this start from a context that is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startIntent(context, intent);
    }


    public static void captureImage(Activity context) {
        try {

            // No output target is given, so the result comes back to onActivityResult under
            // requestCode with whatever the camera app returns. Any exception, a denied permission
            // included, only shows a toast saying the camera is not authorized.
            Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
            context.startActivityForResult(intent, requestCode);// 照相机标记
        } catch (SecurityException e) {
            ShowToast.show("未授权相机", context);
        } catch (Exception e) {
            ShowToast.show("未授权相机", context);
        }

    }

    /**
     * The returned URI is the MediaStore row the camera writes into. The caller must keep it to
     * read the photo in onActivityResult, because the result intent of an EXTRA_OUTPUT capture
     * need not carry data. Unlike captureImage, nothing here is caught.
     */
    public static Uri captureImageToUri(Activity context) {
        //在外部存储的图片库中创建一条记录，拍照结果写入其中
        Uri imageUri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        context.startActivityForResult(intent, requestCode);// 照相机标记
        return imageUri;
    }

    public static void setResultCode(Activity context, int resultCode) {
        context.setResult(resultCode);
    }

    public static void setResultWithMap(Activity context, int resultCode, Map<String, String> map) {

        Intent intent = new Intent();
        // Result data goes under keyMap for the caller's onActivityResult. The map must be
        // Serializable, and the same holds for setResultWithObjectMap.
        intent.putExtra(keyMap, (Serializable) map);

        context.setResult(resultCode, intent);
    }

    public static void setResultWithString(Activity context, int resultCode, String strType) {

        Intent intent = new Intent();

        intent.putExtra(keyStrType, strType);

        context.setResult(resultCode, intent);
    }


    public static void setResultWithObjectMap(Activity context, int resultCode, Map<String, Object> map) {

        Intent intent = new Intent();
        intent.putExtra(keyMap, (Serializable) map);

        context.setResult(resultCode, intent);
    }

    public static void openActivityWithBundle(Context context, Class<?> clz, Bundle bundle) {
        Intent intent = new Intent(context, clz);

        // A null bundle is skipped. setFlags below clears any flags set earlier on this intent,
        // and NO_USER_ACTION is then added on top of CLEAR_TOP.
        if (bundle != null)
            intent.putExtras(bundle);

        //清除栈中位于目标页之上的页面
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // NO_USER_ACTION stops the onUserLeaveHint callback on the activity being left.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        context.startActivity(intent);
    }

    public static void openActivityForResult(Activity activity, Class<?> clz, int requestCode) {
        Intent intent = new Intent(activity, clz);
        activity.startActivityForResult(intent, requestCode);
    }
    public static void openActivityForResultFromContext(Context context, Class<?> clz, int requestCode) {
        Intent intent = new Intent(context, clz);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }


    public static void openActivityForResultWithString(Context context, Class<?> clz,
                                                       int requestCode, String value) {
        Intent intent = new Intent(context, clz);
        intent.putExtra(keyStrType, value);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    /**
     * @param map
     * @param context
     * @param clz
     * @param requestCode
     * @see 带Map的Activity
     */
    public static void openActivityForResultWithMap(Map<String, String> map, Activity context, Class<?> clz,
                                                    int requestCode) {
        Intent intent = new Intent(context, clz);
        // Same key as openActivityWithMap but without its null or empty check, so a null map is
        // sent as a null extra.
        intent.putExtra(keyMap, (Serializable) map);
        context.startActivityForResult(intent, requestCode);
    }


    /**
     * @param map
     * @param context
     * @param clz
     * @param requestCode
     * @see 带Map的Activity
     */
    public static void openActivityForResultWithObjectMap(Map<String, Object> map, Activity context, Class<?> clz,
                                                          int requestCode) {
        Intent intent = new Intent(context, clz);
        intent.putExtra(keyMap, (Serializable) map);
        context.startActivityForResult(intent, requestCode);
    }

    public static void openActivityForResultWithSerializable(Serializable ser, Activity context, Class<?> clz,
                                                             int requestCode) {
        Intent intent = new Intent(context, clz);
        intent.putExtra(keySerializable, ser);
        context.startActivityForResult(intent, requestCode);
    }

    public static void openActivityForResultWithInt(int intType, Activity context, Class<?> clz,
                                                    int requestCode) {
        Intent intent = new Intent(context, clz);
        // This int goes under keyIntStr, not under keyStrType as in openActivityWithInt, so the
        // receiver must read a different key.
        intent.putExtra(keyIntStr, intType);
        context.startActivityForResult(intent, requestCode);
    }

    public static void openMacAppStoreNewTask(Context context, Class<?> clz, String query) {

        if (TextUtils.isEmpty(query)) {
            return;
        }
        String url = "macappstores://itunes.apple.com:80/us/app/xcode/id497799835?" + query;
        Intent intent = new Intent(context, clz);
        intent.setData(Uri.parse(url));
        // Same as openMacAppStore plus FLAG_ACTIVITY_NEW_TASK. setFlags replaces any flags rather
        // than adding to them, and clz comes before query in the arguments.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startIntent(context, intent);
    }

    public static void openActivityNewTask(Context context, Class<?> clz) {
        Intent intent = new Intent(context, clz);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startIntent(context, intent);
    }

    public static void openActivityWithStringNewTask(Context context, Class<?> clz, String strType) {

        Intent intent = new Intent(context, clz);
        intent.putExtra(keyStrType, strType);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startIntent(context, intent);
    }

    public static void openActivityWithIntNewTask(Context context, Class<?> clz, int strType) {

        Intent intent = new Intent(context, clz);
        // The int strType is stored under keyStrType and read with getIntExtra.
        intent.putExtra(keyStrType, strType);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startIntent(context, intent);
    }

    public static void dialPhone(Context context, String phone) {
        // ACTION_DIAL only opens the dialer with the number filled in and places no call. With the
        // resolve check, a device without a dialer does nothing instead of throwing.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + phone));
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        }
    }

    /**
     * start and both startActivity overloads are aliases; the String overload also inherits the
     * empty check of openActivityWithString.
     */
    public static void start(Context context, Class<?> clz) {
        openActivity(context, clz);
    }

    public static void startActivity(Context context, Class<?> clz) {
        openActivity(context, clz);
    }

    public static void startActivity(Context context, Class<?> clz, String strType) {
        openActivityWithString(context, clz, strType);
    }

    public static void startWithId(Context context, Class<?> clz, String id) {
        // The id travels under keyStrType like any other string, and an empty id opens nothing.
        openActivityWithString(context, clz, id);
    }

    public static void openApp(Context context, String packageName) {
        // Alias of launchPackage, so failures are silent.
        launchPackage(context, packageName);
    }

    /**
     * 用系统浏览器打开链接
     */
    public static void openBrowser(Context context, String url) {
        // Goes through openUri as an ACTION_VIEW, so the default handler for the URL's scheme
        // opens it.
        openUri(context, url);
    }

    public static void openCamera(Activity context) {
        // Alias of captureImage: no output file is set and failures only show the toast.
        captureImage(context);
    }
}

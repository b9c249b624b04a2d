/*
 * Sends one ad-effect report to a remote log endpoint from a started Android service, then stops
 * the service. startAction returns early for a null context or an event whose AdvCache flag shows
 * it was already reported; otherwise it starts the service with a subType extra. onStartCommand
 * passes that subType to requestAdvert, which builds URL-encoded query parameters, an OkHttp
 * client and a Retrofit instance for this one call. On the main thread, a "0000000" record saves
 * the returned a_oId and clears the matching first-start or first-register flag. A delivered reply
 * or an error stops the service.
 */
package com.peldavia.news.model.adv;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.velrano.util.LogUtils;
import com.velrano.util.tool.AppTools;
import com.velrano.util.tool.StringTool;
import com.peldavia.news.common.app.BaseApplication;
import com.peldavia.news.common.cache.AdvCache;
import com.peldavia.news.common.http.UATool;
import com.peldavia.news.config.ConfigSingleton;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 推啊广告效果上报服务
 * 按 subType 请求一次上报接口，请求结束后自行停止
 */

public class TuiaAdvService extends Service {

    /**
     * Sent unencoded as the advertKey query parameter, so it must hold only URL-safe characters.
     */
    private static final String advertKey = "YOUR_ADVERT_KEY";
    /**
     * Read timeout in seconds for the report client; connect and write timeouts keep OkHttp
     * defaults.
     */
    private static final int timeoutSeconds = 15;


    /**
     * 启动上报服务，仅在渠道匹配时生效
     * 2: 代表首次启动应用
     * 3: 代表首次注册用户
     *
     * @param context
     * @param subType
     */
    public static void startAction(Context context, int subType) {

        if (context == null) {
            return;
        }
        if (!TextUtils.equals("xiaomi001", "tuia001")) {
            LogUtils.e("startAction " + "xiaomi001");
            return;
        }
        // For subType 2 the report goes out only while the first-start flag is still set; the flag
        // is cleared only after a successful reply, so a failed report can be sent again on a
        // later call.
        if (subType == 2 && !AdvCache.isFirstStartApp(true)) {
            LogUtils.e("isFirstStartApp=false" + subType);
            return;
        }
        // Same rule for subType 3 with the first-register flag; any other subType passes both
        // checks.
        if (subType == 3 && !AdvCache.isFirstRegister(true)) {
            LogUtils.e("isFirstRegister=false" + subType);
            return;
        }
        Intent intent = new Intent(context, TuiaAdvService.class);
        intent.putExtra("subType", subType);
        context.startService(intent);
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A sticky restart delivers no intent and carries no report request, so the service stops.
        if (intent == null) {
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        // Falls back to 2 when the extra is missing.
        int subType = intent.getIntExtra("subType", 2);
        LogUtils.e("onStartCommand subType=" + subType);
        // The request is asynchronous; the service stays started until a subscriber callback calls
        // stopSelf.
        requestAdvert(TuiaAdvService.this, subType);
        // The base Service result is sticky by default, which is why a null intent is handled
        // above.
        return super.onStartCommand(intent, flags, startId);
    }

    private void requestAdvert(Context context, final int subType) {

        Map<String, Object> params = new HashMap<>();
        // An a_oId saved from an earlier successful report wins over the device id from
        // StringTool.getAid; if neither yields an id, the parameter is left out.
        String oId = AdvCache.getOid(null);
        if (TextUtils.isEmpty(oId)) {
            oId = StringTool.getAid(context);
            LogUtils.e("aid=" + oId);
        }
        if (!TextUtils.isEmpty(oId)) {
            // Values are encoded here because the API marks its query map as already encoded, so
            // Retrofit sends them as given.
            params.put("a_oId", urlEncode(oId));
        }


        params.put("advertKey", advertKey);
        params.put("subType", subType);
        params.put("os", "Android");
        params.put("osVersion", urlEncode("" + AppTools.getOsVersion(BaseApplication.instance)));
        // For example, a model "Mi 9" is sent as "Mi+9".
        params.put("model", urlEncode(Build.MODEL));

        String ua = UATool.getUserAgent(BaseApplication.instance);
        params.put("ua", urlEncode(ua));
        params.put("channelId", urlEncode("xiaomi001"));

        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);

        OkHttpClient userOkHttpClient;
        // Without a user agent the request keeps OkHttp's default User-Agent header.
        if (TextUtils.isEmpty(ua)) {
            userOkHttpClient = new OkHttpClient.Builder()
                    .retryOnConnectionFailure(true)
                    .readTimeout(timeoutSeconds, TimeUnit.SECONDS)
                    .addNetworkInterceptor(logging)
                    .build();
        } else {
            LogUtils.e("User-Agent : " + ua);
            userOkHttpClient = new OkHttpClient.Builder()
                    .retryOnConnectionFailure(true)
                    .readTimeout(timeoutSeconds, TimeUnit.SECONDS)
                    .addNetworkInterceptor(logging)
                    .addNetworkInterceptor(new Interceptor() {
                        // Removing before adding leaves exactly one User-Agent header. Logging was
                        // added first, so it records the request before this swap.
                        @Override
                        public Response intercept(Chain chain) throws IOException {
                            // 替换请求中的 User-Agent
                            return chain.proceed((chain.request())
                                    .newBuilder()
                                    .removeHeader("User-Agent")
                                    .addHeader("User-Agent", ua)
                                    .build());
                        }
                    })
                    .build();
        }


        // A new client and Retrofit instance are built for each report; the reply is parsed with
        // the Gson from ConfigSingleton.
        Retrofit build = new Retrofit.Builder()
                .baseUrl("https://activity.tuia.cn/")
                .addConverterFactory(GsonConverterFactory.create(ConfigSingleton.INSTANCE.getGson()))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(userOkHttpClient)
                .build();

        // The network call runs on the io scheduler, and the final observeOn moves the callbacks,
        // with their cache writes and stopSelf, to the main thread.
        build.create(TuiaAdvApi.class)
                .logEffect(params)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<TuiAdvBean>() {
                    @Override
                    public void onCompleted() {
                        // The service is not stopped here; onNext or onError does that.
                        LogUtils.e("onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("onError" + e.getMessage());
                        // A failed request leaves the cache flags set, so the event can be
                        // reported again later.
                        stopSelf();
                    }

                    @Override
                    public void onNext(TuiAdvBean advChannelBean) {
                        if (advChannelBean == null) {
                            return;
                        }
                        LogUtils.e("onNext" + advChannelBean.toString());
                        // Only the code "0000000" counts as success; any other code still stops
                        // the service but changes no cache state.
                        if (TextUtils.equals("0000000", advChannelBean.getRecord())) {
                            //写入
                            AdvCache.setOid(advChannelBean.getA_oId());
                            // Clears only the flag for the event just reported, so a later
                            // startAction with the same subType returns early.
                            if (subType == 2) {
                                AdvCache.setFirstStartApp(false);
                                LogUtils.e("setFirstStartApp(false)");
                            } else if (subType == 3) {
                                AdvCache.setFirstRegister(false);
                                LogUtils.e("setFirstRegister(false)");
                            }
                        }
                        stopSelf();
                    }
                });
    }

    private String urlEncode(String src) {
        // Stays null only if the charset is unsupported, and every Java platform supports UTF-8;
        // "a b&c" encodes to "a+b%26c".
        String result = null;
        try {
            result = URLEncoder.encode(src, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return result;
    }


    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service is used only through startService.
        return null;
    }
}

/*
 * Sends plain HTTP requests through an OkHttp client owned by each instance, outside the Retrofit
 * API interface. requestAsync builds a GET or a form POST from a base URL and an action URL and
 * queues it. It then reports the body text or an error string to a callback on OkHttp's worker
 * thread. cancelAll aborts every call made by this instance's client.
 */
package com.peldavia.news.common.http;

import android.content.Context;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 普通 http 请求 (不走接口的加密通道), 例如抓取网页内容
 */
public class OkhttpUtils {

    public static final int TYPE_GET = 0;
    public static final int TYPE_POST_FORM = 1;

    private OkHttpClient okHttpClient;

    public OkhttpUtils(Context context) {
        // Connect and read timeouts come from HttpClient's millisecond constants.
        okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(HttpClient.CONNECT_TIMEOUT_MS, TimeUnit.MILLISECONDS)
                .readTimeout(HttpClient.READ_TIMEOUT_MS, TimeUnit.MILLISECONDS)
                .build();
    }

    /**
     * 异步请求, 回调不在主线程
     *
     * @param baseUrl     地址前缀, 可为空
     * @param actionUrl   地址
     * @param requestType TYPE_GET 或 TYPE_POST_FORM
     * @param paramsMap   表单参数, GET 时不用
     */
    public <T> Call requestAsync(String baseUrl, String actionUrl, int requestType, Map<String, String> paramsMap, final ReqCallBack<T> callBack) {
        // Plain concatenation: pass "" rather than null as baseUrl, since null would become the
        // text "null" at the front of the address.
        Request.Builder builder = new Request.Builder().url(baseUrl + actionUrl);
        // Any other requestType sends a GET, the builder's default method, and ignores paramsMap.
        if (requestType == TYPE_POST_FORM) {
            FormBody.Builder form = new FormBody.Builder();
            if (paramsMap != null) {
                for (Map.Entry<String, String> entry : paramsMap.entrySet()) {
                    form.add(entry.getKey(), entry.getValue());
                }
            }
            // A null paramsMap posts an empty form.
            builder.post(form.build());
        }
        Call call = okHttpClient.newCall(builder.build());
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Also reached for calls aborted by cancelAll, which fail with an IOException.
                callBack.onError(e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    // string() reads the whole body and closes it. The cast is unchecked, so T
                    // must be String or the caller's use of the result throws ClassCastException.
                    callBack.onSuccess((T) response.body().string());
                } else {
                    // Closing the unsuccessful response releases its connection, since its body is
                    // never read.
                    response.close();
                    callBack.onError("HTTP " + response.code());
                }
            }
        });
        return call;
    }

    public void cancelAll() {
        okHttpClient.dispatcher().cancelAll();
    }

    public interface ReqCallBack<T> {
        void onSuccess(T result);

        void onError(String errorMsg);
    }
}
